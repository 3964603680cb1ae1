/*
 * Declares a class that has no fields or methods.
 */
package com.taldeno.drawingclient.utilities;

public class ConnectivityUtils
{
}
