package com.norlaro.dgzp.util;

import android.view.View;

/**
 * The interface for reacting to "OK" actions on
 * the address picker dialog.
 */
public interface AddressSelectListener {

    /**
     * Called when the user has chosen an address.
     *
     * @param anchorView the anchor view, that
     *               is the view clicked to bring
     *               up the dialog.
     * @param addr   the addr the user selected.
     * @param addrId the addrId of the addr the user selected.
     */
    void onAddressSelected(View anchorView, String addr, Integer addrId);

}
