/*
 * Builds the SOAP body for ValidateUser from a user id string and a password, wrapped in
 * ValidateUserFields and written as the namespaced ValidateUser element.
 */
package com.taldeno.drawingclient.rest.xml.requests;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

/**
 * <ValidateUser xmlns="http://localhost/TotalPromo">
 * <userId>string</userId>
 * <password>string</password>
 * </ValidateUser>
 *
 */
public class ValidateUserBody extends BaseRequestBody {

   @Element(name = "ValidateUser", required = false)
   @Namespace(reference = "TotalPromo")
   private ValidateUserFields requestBody;

   public ValidateUserBody(String userId, String password) {
      this.requestBody = new ValidateUserFields(userId, password);
   }
}
