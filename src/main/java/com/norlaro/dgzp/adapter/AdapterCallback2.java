package com.norlaro.dgzp.adapter;

public interface AdapterCallback2 {
    void onDiscussChanged();
}
