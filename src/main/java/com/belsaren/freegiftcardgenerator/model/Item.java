package com.belsaren.freegiftcardgenerator.model;

public class Item {

    public String text;
    public int color;

}
