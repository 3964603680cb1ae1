/*
 * Holds the ValidateUser userId and password strings as passed in; userId is a String here, while
 * the other request holders use int ids.
 */
package com.taldeno.drawingclient.rest.xml.requests;

/**
 * <ValidateUser xmlns="http://localhost/TotalPromo">
 <userId>string</userId>
 <password>string</password>
 </ValidateUser>
 *
 */
class ValidateUserFields {

   private String userId;
   private String password;

   ValidateUserFields(String userId, String password) {
      this.userId = userId;
      this.password = password;
   }
}
