/*
 * Wraps a list of DriverLicenseBean objects and prints each one through its own toString.
 */
package com.ellafen.locomotive.bean;

import java.util.List;

public class DriverLicenseRequest {

    public List<DriverLicenseBean> list;

    @Override
    public String toString() {
        return "DriverLicenseRequest{" +
                "list=" + list +
                '}';
    }
}
