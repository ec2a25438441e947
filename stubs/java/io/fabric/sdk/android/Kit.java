// Stand-in for Fabric's kit base class: what Fabric.with is given.
package io.fabric.sdk.android;

/**
 * Empty here, unlike Fabric's Kit, which is generic and declares abstract methods for its
 * subclasses to implement.
 */
public abstract class Kit {
}
