/*
 * A list of employers, each with an id and a name, on top of the CommonV1Data status fields.
 */
package com.calralia.paisabazar.calvafen.model.v1;

import java.util.ArrayList;

public class EmployerResponseV1 extends CommonV1Data {
    public ArrayList<EmployerV1> response;

    public class EmployerV1 {
        public String id;
        public String name;

        /**
         * String conversion yields the bare name, or null when the name is unset.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
