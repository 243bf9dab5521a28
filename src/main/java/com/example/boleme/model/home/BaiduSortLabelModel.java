/*
 * Serializable tree of label lists with three levels. The top object holds one LableValues, which
 * holds a hot-search trade list and a PeopleTag. PeopleTag in turn holds seven MapMoreChilde
 * lists, one per audience attribute: gender, marriage, age, consumption, education, income and
 * private_car. Readers walk down a chain such as getValues().getPeopleTag().getAge(), and any
 * level may be null until set.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

public class BaiduSortLabelModel implements Serializable {
    
    private LableValues values;

    public LableValues getValues() {
        return values;
    }

    public void setValues(LableValues values) {
        this.values = values;
    }

    public static class LableValues implements Serializable{
        /**
         * Both fields start with a capital letter, and PeopleTag is spelled like its nested class.
         * In expressions inside LableValues the bare name PeopleTag means the field, because Java
         * lets a variable obscure a type of the same name; in type positions it means the class.
         */
        private List<MapMoreChilde> HotSearchTrade;
        private PeopleTag PeopleTag;

        public List<MapMoreChilde> getHotSearchTrade() {
            return HotSearchTrade;
        }

        public void setHotSearchTrade(List<MapMoreChilde> hotSearchTrade) {
            // Assigns without a this. prefix because the parameter name differs from the field
            // only in case.
            HotSearchTrade = hotSearchTrade;
        }

        public PeopleTag getPeopleTag() {
            return PeopleTag;
        }

        public void setPeopleTag(PeopleTag peopleTag) {
            PeopleTag = peopleTag;
        }

        /**
         * Static nested, so a PeopleTag can be created without a LableValues instance. It and its
         * MapMoreChilde elements must all be Serializable for the whole tree to serialize.
         */
        public static class PeopleTag  implements Serializable{
            private List<MapMoreChilde> gender;
            private List<MapMoreChilde> marriage;
            private List<MapMoreChilde> age;
            private List<MapMoreChilde> consumption;
            private List<MapMoreChilde> education;
            private List<MapMoreChilde> income;
            /**
             * The underscore carries into the accessor names getPrivate_car and setPrivate_car.
             */
            private List<MapMoreChilde> private_car;

            public List<MapMoreChilde> getGender() {
                return gender;
            }

            public void setGender(List<MapMoreChilde> gender) {
                this.gender = gender;
            }

            public List<MapMoreChilde> getMarriage() {
                return marriage;
            }

            public void setMarriage(List<MapMoreChilde> marriage) {
                this.marriage = marriage;
            }

            public List<MapMoreChilde> getEducation() {
                return education;
            }

            public void setEducation(List<MapMoreChilde> education) {
                this.education = education;
            }

            public List<MapMoreChilde> getAge() {
                return age;
            }

            public void setAge(List<MapMoreChilde> age) {
                this.age = age;
            }

            public List<MapMoreChilde> getPrivate_car() {
                return private_car;
            }

            public void setPrivate_car(List<MapMoreChilde> private_car) {
                this.private_car = private_car;
            }

            public List<MapMoreChilde> getConsumption() {
                return consumption;
            }

            public void setConsumption(List<MapMoreChilde> consumption) {
                this.consumption = consumption;
            }

            public List<MapMoreChilde> getIncome() {
                return income;
            }

            public void setIncome(List<MapMoreChilde> income) {
                this.income = income;
            }

        }
    }
}
