// Stand-in for the channel SDK (sign-in and billing, served by no registry).
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {

    // what the game set, in order, for a run to read
    public final Map<String, String> fields = new LinkedHashMap<>();

    public void setCpOrderID(String value) {
        fields.put("cpOrderID", String.valueOf(value));
    }

    public void setGoodsName(String value) {
        fields.put("goodsName", String.valueOf(value));
    }

    public void setCount(int value) {
        fields.put("count", String.valueOf(value));
    }

    public void setAmount(double value) {
        fields.put("amount", String.valueOf(value));
    }

    public void setGoodsID(String value) {
        fields.put("goodsID", String.valueOf(value));
    }

    public void setGoodsDesc(String value) {
        fields.put("goodsDesc", String.valueOf(value));
    }

    public void setPrice(double value) {
        fields.put("price", String.valueOf(value));
    }

    public void setExtrasParams(String value) {
        fields.put("extrasParams", String.valueOf(value));
    }
}
