package com.belsaren.freegiftcardgenerator.model;

public class Record {

    int amount;
    String label;
    String code;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLabel(String code) {
        this.label = code;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(String label) {
        this.code = label;
    }

    public String getCode() {
        return code;
    }
}
