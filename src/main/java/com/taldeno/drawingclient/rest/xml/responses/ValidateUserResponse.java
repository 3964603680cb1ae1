/*
 * Reads the login reply from Body/ValidateUserResponse/ValidateUserResult into four optional
 * fields; strict = false skips everything else.
 */
package com.taldeno.drawingclient.rest.xml.responses;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(name = "soap:Envelope", strict = false)
public class ValidateUserResponse {

   /**
    * Integer rather than int, so a missing UserID or UserLevel stays null and can be told apart
    * from 0.
    */
   @Element(name = "UserID", required = false)
   @Path("Body/ValidateUserResponse/ValidateUserResult")
   public Integer userID;

   @Element(name = "UserIDText", required = false)
   @Path("Body/ValidateUserResponse/ValidateUserResult")
   public String userIDText;

   @Element(name = "LoginStatus", required = false)
   @Path("Body/ValidateUserResponse/ValidateUserResult")
   public String loginStatus;

   @Element(name = "UserLevel", required = false)
   @Path("Body/ValidateUserResponse/ValidateUserResult")
   public Integer userLevel;
}
