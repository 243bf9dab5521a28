/*
 * Holds a list of LevelItem entries, each pairing a code with a name. The list is kept under the
 * field name dictionaryCod and is returned by reference.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class LevelData {

    private List<LevelItem> dictionaryCod;

    public List<LevelItem> getDictionaryCod() {
        return dictionaryCod;
    }

    public void setDictionaryCod(List<LevelItem> dictionaryCod) {
        this.dictionaryCod = dictionaryCod;
    }

    public static class LevelItem {

        /**
         * code and name are set separately, so nothing guarantees both are present.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
