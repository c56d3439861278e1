package com.ellafen.locomotive.constants;

import java.util.Date;

public class Constants {
    /** The server's Date header of the last answered call. */
    public static Date sServerDate;
}
