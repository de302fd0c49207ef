/*
 * Declares the app's service class, inheriting all behaviour from InstanceIdServiceBase.
 */
package com.bravedor.videoplayer360;

import app.messaging.InstanceIdServiceBase;

public class FcmFireBaseInstanceIDService extends InstanceIdServiceBase {


}
