/*
 * Mutable item with a name, type, int value, switch visibility and state, device id and connect
 * state. The constructor sets only name, type and showSwitch; everything else starts null or 0.
 */
package com.elneto.PINGALAX.models;

public class GridItem {
    private String name;             //名字
    private String type;        //类型
    /**
     * Package-private, unlike name, type and value, so classes in this package can read and write
     * showSwitch, switchState, deviceId and connectState directly.
     */
    Boolean showSwitch;      //是否显示开关
    /**
     * A boxed Boolean left null until setSwitchState runs, so unboxing getSwitchState's result
     * before then throws NullPointerException.
     */
    Boolean switchState; //开关状态
    /**
     * A primitive int, so it reads 0 until set rather than null.
     */
    private int value;            //value值
    String deviceId;
    String connectState;
    public GridItem(String _name,String _type, Boolean _show) {
        name = _name;
        type = _type;
        showSwitch = _show;
    }
    public void setName(String _name){this.name = _name;}
    public void setType(String _type){this.type = _type;}
    public void setValue(int _value){this.value = _value;}
    public void setShowSwitch(Boolean _show){this.showSwitch = _show;}
    public void setSwitchState(Boolean _state){this.switchState = _state;}
    public void setConnectState(String _state){this.connectState = _state;}

    public String getName() { return name;  }
    public String getType(){ return type; }
    public int getValue(){ return value; }
    public Boolean getShowSwitch(){ return showSwitch; }
    public Boolean getSwitchState(){ return switchState; }

    public String getDeviceId(){
        return deviceId;
    }

    public void setDeviceId(String devId){
        this.deviceId = devId;
    }

    public String getConnectState(){ return connectState; }
}
