// Stand-in for the Adjust SDK, which is not served here: an ad id made once per process.
package com.adjust.sdk;

import java.util.UUID;

public class Adjust {

    /**
     * A random id made once per process and never null, unlike Adjust's server-given adid.
     */
    private static final String ADID = UUID.randomUUID().toString().replace("-", "");

    public static String getAdid() {
        return ADID;
    }
}
