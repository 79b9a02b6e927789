package com.kc.openset;

/**
 * Events of a shown ad.
 */
public interface OSETListener {
    void onClick();

    void onShow();

    void onError(String code, String mes);

    void onClose();
}
