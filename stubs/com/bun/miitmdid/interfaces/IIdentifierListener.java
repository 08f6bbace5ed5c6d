// Stand-in for the MSA OAID SDK (a device service): the listener that receives the identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
