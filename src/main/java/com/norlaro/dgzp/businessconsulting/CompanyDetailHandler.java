/*
 * Runs on the Handler's thread and, for message code 0 only, copies the company's loaded school
 * entity into its views, splits the address into city and map key, requests adverts by UID and
 * hides the progress bar.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Handler;
import android.os.Message;

// 监控消息
class CompanyDetailHandler extends Handler {

    final Company company;

    CompanyDetailHandler(Company company) {
        this.company = company;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 0:
                company.officeNameView.setText(company.schoolEntity.Name);
                company.addressView.setText(company.schoolEntity.Address);
                company.contactView.setText(company.schoolEntity.C1);
                company.phoneView.setText(company.schoolEntity.C1P);
                company.trafficView.setText(company.schoolEntity.Traffic);
                String address = company.schoolEntity.Address == null ? "" : company.schoolEntity.Address;
                // City takes at most the first two characters and mapKey takes the rest: "ABCDEF"
                // gives "AB" and "CDEF", and a null address gives "" for both.
                company.city = address.substring(0, Math.min(2, address.length()));
                company.mapKey = address.substring(company.city.length());
                company.loadAdverts(company.schoolEntity.UID);
                company.setProgressVisible(false);
                break;
            default:
                break;
        }
    }
}
