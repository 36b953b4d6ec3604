/*
 * On message 0, which LawOfficeDetailListener posts after parsing, fills the LawOffice screen from
 * officeDetail and then hides progress; other message codes are ignored.
 */
package com.norlaro.dgzp.legaladvice;

import android.os.Handler;
import android.os.Message;

class LawOfficeHandler extends Handler {

    LawOfficeHandler (LawOffice lawOffice) {
        office = lawOffice;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                office.officeNameView.setText(office.officeDetail.Name);
                office.addressView.setText(office.officeDetail.Addr);
                office.contactView.setText(office.officeDetail.C1);
                office.phoneView.setText(office.officeDetail.C1P);
                office.trafficView.setText(office.officeDetail.Traffic);

                // The address is split by position: characters 0 to 2 become city and everything
                // from index 4 becomes mapKey, skipping index 3. For example, "ABC-Main St" gives
                // "ABC" and "Main St". Addr must be at least four characters long.
                office.city = office.officeDetail.Addr.substring(0, 3);
                office.mapKey = office.officeDetail.Addr.substring(4);
                office.setProgressVisible(false);
                break;

            default:
                break;
        }
    }

    final LawOffice office;
}
