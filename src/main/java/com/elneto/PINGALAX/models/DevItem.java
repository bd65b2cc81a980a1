/*
 * Holds one device's id, image resource name, display name, Bluetooth name, connect method, soc
 * and connect state, all as Strings. They are set only by the constructor and exposed through
 * getters.
 */
package com.elneto.PINGALAX.models;

public class DevItem {

    private String id;
    private String imageRes;
    private String name;
    private String soc;
    private String blueToothName;
    private String connectMethod;
    private String connectState;

    /**
     * Argument order differs from field order: blueToothName comes before connectMethod, and soc
     * before connectState, so positional calls must follow this signature.
     */
    public DevItem(
            String id,
            String imageRes,
            String name,
            String blueToothName,
            String connectMethod,
            String soc,
            String connectState){

        this.id = id;
        this.imageRes = imageRes;
        this.name = name;
        this.blueToothName = blueToothName;
        this.connectMethod = connectMethod;
        this.soc = soc;
        this.connectState = connectState;
    }
    public String getName() {
        return name;
    }

    /**
     * Returns blueToothName; there is no separate sn field, and id and imageRes have no getters.
     */
    public String getSn() {
        return blueToothName;
    }

    public String getSoc() {
        return soc;
    }

    public String getConnectMethod() {
        return connectMethod;
    }

    public String getConnectState() {
        return connectState;
    }
}
