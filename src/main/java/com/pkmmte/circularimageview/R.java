package com.pkmmte.circularimageview;

public final class R {
}
