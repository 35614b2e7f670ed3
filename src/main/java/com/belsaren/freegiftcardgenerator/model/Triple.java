package com.belsaren.freegiftcardgenerator.model;

public class Triple {

    String first;
    String second;
    String third;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
