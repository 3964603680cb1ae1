/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.taldeno.drawingclient.events;

public class SyncClientConfigEvent {
}
