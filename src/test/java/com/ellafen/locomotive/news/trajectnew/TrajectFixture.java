package com.ellafen.locomotive.news.trajectnew;

import com.ellafen.locomotive.AppFixture;
import com.ellafen.locomotive.bean.DeviceBean;
import com.ellafen.locomotive.news.homenew.HomeFraNew;

import org.junit.Before;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Base of the trajectory tests: seed user 1 signed in with its device 10001. */
public abstract class TrajectFixture extends AppFixture {
    static final String IMEI = "866100000000011";

    /** A copy of the app's car.png in a new temp file. */
    static File carPng(String prefix) throws IOException {
        File file = File.createTempFile(prefix, ".png");
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/car.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    @Before
    public void signInWithDevice() {
        DeviceBean device = new DeviceBean();
        device.IMEI = IMEI;
        device.UPID = "10001";
        signIn("1", device);
        HomeFraNew.curDeviceImei = IMEI;
        HomeFraNew.curDeviceUpid = "10001";
    }
}
