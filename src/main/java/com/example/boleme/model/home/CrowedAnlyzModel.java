/*
 * Serializable wrapper whose single ValuesEntity holds seven lists of CrowedDatasBase entries:
 * sex, marriage, car ownership, age, property level, education and house ownership. Callers go
 * through getValues() and then the list getter they need, and both levels are null until set.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

public class CrowedAnlyzModel  implements Serializable{
  private ValuesEntity values;

    public void setValues(ValuesEntity values) {
        this.values = values;
    }

    public ValuesEntity getValues() {
        return values;
    }

    /**
     * Inner, non-static class, so each ValuesEntity keeps a hidden reference to its outer
     * CrowedAnlyzModel. It can only be created from an outer instance, as in outer.new
     * ValuesEntity(), and serializing it writes the outer object as well.
     */
    public class ValuesEntity implements Serializable {
        private List<CrowedDatasBase> u_sex;
        private List<CrowedDatasBase> u_married;
        private List<CrowedDatasBase> property_has_car;
        private List<CrowedDatasBase> u_age;
        private List<CrowedDatasBase> property_level;
        /**
         * Unlike CrowdData, education here uses the same CrowedDatasBase element type as the other
         * lists, so all seven can be handled alike.
         */
        private List<CrowedDatasBase> u_education;
        private List<CrowedDatasBase> property_has_house;

        /**
         * Setters keep the caller's list reference rather than copying it, and the getters return
         * that same object. A change made through either side is seen by the other.
         */
        public void setU_sex(List<CrowedDatasBase> u_sex) {
            this.u_sex = u_sex;
        }

        public void setU_married(List<CrowedDatasBase> u_married) {
            this.u_married = u_married;
        }

        public void setProperty_has_car(List<CrowedDatasBase> property_has_car) {
            this.property_has_car = property_has_car;
        }

        public void setU_age(List<CrowedDatasBase> u_age) {
            this.u_age = u_age;
        }

        public void setProperty_level(List<CrowedDatasBase> property_level) {
            this.property_level = property_level;
        }

        public void setU_education(List<CrowedDatasBase> u_education) {
            this.u_education = u_education;
        }

        public void setProperty_has_house(List<CrowedDatasBase> property_has_house) {
            this.property_has_house = property_has_house;
        }

        public List<CrowedDatasBase> getU_sex() {
            return u_sex;
        }

        public List<CrowedDatasBase> getU_married() {
            return u_married;
        }

        public List<CrowedDatasBase> getProperty_has_car() {
            return property_has_car;
        }

        public List<CrowedDatasBase> getU_age() {
            return u_age;
        }

        public List<CrowedDatasBase> getProperty_level() {
            return property_level;
        }

        public List<CrowedDatasBase> getU_education() {
            return u_education;
        }

        public List<CrowedDatasBase> getProperty_has_house() {
            return property_has_house;
        }
    }
}
