/*
 * Shows the address picker dialog. The constructor prepares one fragment transaction that removes
 * any dialog already shown under the shared tag and adds a back-stack entry. show() then builds
 * the dialog from the stored anchor and address list and commits it through that transaction.
 */
package com.norlaro.dgzp.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.norlaro.dgzp.entity.TopAddressEntity;

import java.util.List;

public class AddressDialogLauncher {

    private List<TopAddressEntity> addresses;

    private View anchorView;

    private FragmentTransaction transaction;

    private AddressDialogLauncher(final View anchorView, List<TopAddressEntity> addresses,
                                  final FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragDateTime");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        this.addresses = addresses;
        this.anchorView = anchorView;
    }

    public static AddressDialogLauncher create(final View anchorView, List<TopAddressEntity> addresses,
                                               final FragmentManager fragmentManager) {
        return new AddressDialogLauncher(anchorView, addresses, fragmentManager);
    }

    /**
     * DialogFragment.show commits the transaction, so each launcher can display the dialog only
     * once; create a new launcher for each display.
     */
    public void show() {
        AddressDialogFragment.newInstance(anchorView,addresses).show(transaction, "fragDateTime");
    }
}
