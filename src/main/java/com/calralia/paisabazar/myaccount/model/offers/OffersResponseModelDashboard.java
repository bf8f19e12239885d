/*
 * Serializable holder of ProductModel entries under string keys. It uses custom Java serialization
 * that writes only the map and rebuilds a LinkedTreeMap on read.
 */
package com.calralia.paisabazar.myaccount.model.offers;

import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

public class OffersResponseModelDashboard implements Serializable {

    /**
     * The field is named response, which is the key that field-based mappers use, even though the
     * accessors are called getProduct and setProduct.
     */
    private LinkedTreeMap<String, ProductModel> response;

    public LinkedTreeMap<String, ProductModel> getProduct() {
        return response;
    }

    public void setProduct(LinkedTreeMap<String, ProductModel> response) {
        this.response = response;
    }

    /**
     * Writes the map object alone, without defaultWriteObject, so readObject must read exactly one
     * object back.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(response);
    }

    /**
     * Reads the map as a plain Map and copies its entries into a fresh LinkedTreeMap. A null map
     * leaves response null, and a map of any other type fails the cast.
     */
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Map<String, ProductModel> map = (Map<String, ProductModel>) in.readObject();
        if (map != null) {
            response = new LinkedTreeMap<>();
            response.putAll(map);
        }
    }
}
