package com.lorsaria.bigphotos.listeners;

public interface ValueChangeListener {

    void createImageFile(int changeFilter);
}
