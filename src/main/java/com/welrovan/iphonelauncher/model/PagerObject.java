/*
 * Holds one list of AppObject entries, set in the constructor and returned as-is by getAppObject.
 */
package com.welrovan.iphonelauncher.model;

import java.util.ArrayList;

public class PagerObject {
    ArrayList<AppObject> appObjects;
    public PagerObject(ArrayList<AppObject> appObjects){
        this.appObjects=appObjects;
    }

    public ArrayList<AppObject> getAppObject(){
        return appObjects;
    }
}
