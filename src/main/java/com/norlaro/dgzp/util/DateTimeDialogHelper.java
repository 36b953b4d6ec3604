package com.norlaro.dgzp.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import com.norlaro.dgzp.entity.EducationArrayEntity;

/**
 * Opens an EducationPickerDialog for an entity under the fragment tag "fragDateTime".
 */
public class DateTimeDialogHelper {
    private FragmentTransaction ft;

    private DateTimeDialogHelper(View anchorView, EducationArrayEntity entity, FragmentManager fragmentManager) {
        ft = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("fragDateTime");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        this.entity = entity;
        this.anchorView = anchorView;
    }

    public static DateTimeDialogHelper create(View anchorView, EducationArrayEntity entity, FragmentManager fragmentManager) {
        return new DateTimeDialogHelper(anchorView, entity, fragmentManager);
    }

    private View anchorView;
    private EducationArrayEntity entity;

    /**
     * Uses the same "fragDateTime" tag that the constructor looks up.
     */
    public void show2() {
        EducationPickerDialog.newInstance(anchorView, entity).show(ft, "fragDateTime");
    }

}
