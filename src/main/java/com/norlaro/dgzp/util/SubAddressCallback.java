package com.norlaro.dgzp.util;

import com.norlaro.dgzp.entity.SubAddressListEntity;

/**
 * The callback interface that is used to
 * communicate that the loading of addresses are
 * complete.
 */
interface SubAddressCallback {

    /**
     * Called when the sub-address loading completes.
     *
     * @param result the loading result.
     */
    void onSubAddressLoaded(SubAddressListEntity result);
}
