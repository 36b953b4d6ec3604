/*
 * Builds a fragment transaction that removes any fragment tagged "fragDateTime" and joins the back
 * stack, then hands it to an EducationPickerDialog made for the anchor view and entity. Call
 * create, then show; the transaction is begun in the constructor, so each launcher serves one
 * showing.
 */
package com.norlaro.dgzp.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.norlaro.dgzp.entity.EducationArrayEntity;

/**
 * Opens an EducationPickerDialog for an entity under the fragment tag "fragDateTime".
 */
public class EducationDialogLauncher {
    private FragmentTransaction ft;

    private EducationDialogLauncher(View anchorView, EducationArrayEntity entity, FragmentManager fragmentManager) {
        ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragDateTime");
        if (prev != null) {
            // Removing the old fragment in the same transaction keeps a single fragment under the
            // tag once the new dialog is shown with it.
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        this.entity = entity;
        this.anchorView = anchorView;
    }

    public static EducationDialogLauncher create(View anchorView, EducationArrayEntity entity, FragmentManager fragmentManager) {
        return new EducationDialogLauncher(anchorView, entity, fragmentManager);
    }

    private View anchorView;
    private EducationArrayEntity entity;

    /**
     * Uses the same "fragDateTime" tag that the constructor looks up.
     */
    public void show() {
        EducationPickerDialog.newInstance(anchorView, entity).show(ft, "fragDateTime");
    }

}
