/*
 * Adds nothing to the base stub; subclasses register under their runtime class name.
 */
package app.service;

import app.base.BaseRemoteStub;

public abstract class ServiceStubI extends BaseRemoteStub {

}
