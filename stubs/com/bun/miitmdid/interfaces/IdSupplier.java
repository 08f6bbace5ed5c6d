// Stand-in for the MSA OAID SDK (a device service): the identifiers of the device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
