/*
 * Holds one business-center snapshot as a tree of plain value holders. A root carries four
 * single-section beans plus a list of organisation entries, and each part is a static nested class
 * with private fields behind getter and setter pairs. No method computes, validates or converts
 * anything. Every numeric-looking section value is kept as a String, so parsing and null handling
 * fall to whoever reads it. The whole tree implements Serializable, so it can be written as one
 * object graph.
 */
package com.example.boleme.model.infomate;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the graph: Java serialization writes the four section beans and the orgs list along with
 * it. Each of those classes must therefore stay Serializable, and the List handed to setOrgs must
 * be serializable too, or writing fails with NotSerializableException. No serialVersionUID is
 * declared, so Java derives one from the class shape, and adding or removing fields changes it for
 * previously written data.
 */
public class BusinessCenterBean implements Serializable {

    /**
     * Each section starts null and stays null until its setter runs. Getters return the stored
     * reference itself, so a caller must null-check a section before reading its fields.
     */
    private SalesGoalBean sales_goal;
    private UserScreenEffectBean user_screen_effect;
    private SalesProcessManagementBean sales_process_management;
    private CustomerManagementBean customer_management;
    /**
     * Holds the exact list reference setOrgs received, with no copy. Edits made to that list
     * elsewhere show through here, and the field is null rather than empty when never set.
     */
    private List<OrgsBean> orgs;

    public SalesGoalBean getSales_goal() {
        return sales_goal;
    }

    /**
     * Accepts null, which simply clears the section. Nothing checks the argument or copies the
     * bean, so later changes made through the caller's reference are visible here.
     */
    public void setSales_goal(SalesGoalBean sales_goal) {
        this.sales_goal = sales_goal;
    }

    public UserScreenEffectBean getUser_screen_effect() {
        return user_screen_effect;
    }

    public void setUser_screen_effect(UserScreenEffectBean user_screen_effect) {
        this.user_screen_effect = user_screen_effect;
    }

    public SalesProcessManagementBean getSales_process_management() {
        return sales_process_management;
    }

    public void setSales_process_management(SalesProcessManagementBean sales_process_management) {
        this.sales_process_management = sales_process_management;
    }

    public CustomerManagementBean getCustomer_management() {
        return customer_management;
    }

    public void setCustomer_management(CustomerManagementBean customer_management) {
        this.customer_management = customer_management;
    }

    public List<OrgsBean> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<OrgsBean> orgs) {
        this.orgs = orgs;
    }

    /**
     * Static nested, so instances need no enclosing BusinessCenterBean and carry no hidden
     * reference to one; they can be built and serialized on their own. All twenty-three fields are
     * Strings with no initial values.
     */
    public static class SalesGoalBean implements Serializable {

        /**
         * The fields id through data_level repeat, in this order, in each of the four section
         * beans. Changing their type or handling means changing all four.
         */
        private String id;
        private String org_id;
        private String parent_org_id;
        private String org_name;
        /**
         * year and month are Strings, so comparing or sorting them as text gives lexical order:
         * "10" sorts before "9" unless values are zero-padded.
         */
        private String year;
        private String month;
        private String data_level;
        /**
         * data_type appears here and in OrgsBean but in no other section. No code ties the two
         * values together.
         */
        private String data_type;
        /**
         * Goal, completed and rate values are stored exactly as given, and no field is computed
         * from another. For example, changing month_completed from "50" to "80" leaves
         * month_realization_rate at whatever string it already held.
         */
        private String month_goal;
        private String month_completed;
        private String month_realization_rate;
        private String month_paid_goal;
        private String month_paid;
        /**
         * Every rate is an opaque String, and its format is not fixed here. A reader has to parse
         * it with care: Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on an empty string.
         */
        private String month_paid_completion_rate;
        private String annual_goal;
        private String annual_completed;
        private String annual_realization_rate;
        private String annual_paid;
        private String annual_account_due;
        /**
         * The determined and undetermined values for area_ and big_ are four independent strings.
         * No code sums them or checks them against any other field.
         */
        private String area_month_determined;
        private String area_month_undetermined;
        private String big_month_determined;
        private String big_month_undetermined;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getParent_org_id() {
            return parent_org_id;
        }

        public void setParent_org_id(String parent_org_id) {
            this.parent_org_id = parent_org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getData_level() {
            return data_level;
        }

        public void setData_level(String data_level) {
            this.data_level = data_level;
        }

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getMonth_goal() {
            return month_goal;
        }

        public void setMonth_goal(String month_goal) {
            this.month_goal = month_goal;
        }

        public String getMonth_completed() {
            return month_completed;
        }

        public void setMonth_completed(String month_completed) {
            this.month_completed = month_completed;
        }

        public String getMonth_realization_rate() {
            return month_realization_rate;
        }

        public void setMonth_realization_rate(String month_realization_rate) {
            this.month_realization_rate = month_realization_rate;
        }

        public String getMonth_paid_goal() {
            return month_paid_goal;
        }

        public void setMonth_paid_goal(String month_paid_goal) {
            this.month_paid_goal = month_paid_goal;
        }

        public String getMonth_paid() {
            return month_paid;
        }

        public void setMonth_paid(String month_paid) {
            this.month_paid = month_paid;
        }

        public String getMonth_paid_completion_rate() {
            return month_paid_completion_rate;
        }

        public void setMonth_paid_completion_rate(String month_paid_completion_rate) {
            this.month_paid_completion_rate = month_paid_completion_rate;
        }

        public String getAnnual_goal() {
            return annual_goal;
        }

        public void setAnnual_goal(String annual_goal) {
            this.annual_goal = annual_goal;
        }

        public String getAnnual_completed() {
            return annual_completed;
        }

        public void setAnnual_completed(String annual_completed) {
            this.annual_completed = annual_completed;
        }

        public String getAnnual_realization_rate() {
            return annual_realization_rate;
        }

        public void setAnnual_realization_rate(String annual_realization_rate) {
            this.annual_realization_rate = annual_realization_rate;
        }

        public String getAnnual_paid() {
            return annual_paid;
        }

        public void setAnnual_paid(String annual_paid) {
            this.annual_paid = annual_paid;
        }

        public String getAnnual_account_due() {
            return annual_account_due;
        }

        public void setAnnual_account_due(String annual_account_due) {
            this.annual_account_due = annual_account_due;
        }

        public String getArea_month_determined() {
            return area_month_determined;
        }

        public void setArea_month_determined(String area_month_determined) {
            this.area_month_determined = area_month_determined;
        }

        public String getArea_month_undetermined() {
            return area_month_undetermined;
        }

        public void setArea_month_undetermined(String area_month_undetermined) {
            this.area_month_undetermined = area_month_undetermined;
        }

        public String getBig_month_determined() {
            return big_month_determined;
        }

        public void setBig_month_determined(String big_month_determined) {
            this.big_month_determined = big_month_determined;
        }

        public String getBig_month_undetermined() {
            return big_month_undetermined;
        }

        public void setBig_month_undetermined(String big_month_undetermined) {
            this.big_month_undetermined = big_month_undetermined;
        }
    }

    /**
     * Static nested section with eighteen String fields, all null until set. It shares the seven
     * leading fields of the other sections and adds target, real, rate, point, user and price
     * values.
     */
    public static class UserScreenEffectBean implements Serializable {

        private String id;
        private String org_id;
        private String parent_org_id;
        private String org_name;
        private String year;
        private String month;
        private String data_level;
        /**
         * Target and real values sit side by side, but nothing here compares them. A ratio must be
         * computed by the reader: target "200" with real "150" gives 150 / 200 = 0.75, and a
         * target of "0" would divide by zero.
         */
        private String target_user_effect;
        private String real_user_effect;
        private String target_screen_effect;
        private String real_screen_effect;
        private String cash_rate;
        private String available_point;
        private String total_user;
        /**
         * No ordering between upper_screen_price and lower_screen_price is enforced. Either may be
         * set to any string, including a lower price above the upper one.
         */
        private String upper_screen_price;
        private String lower_screen_price;


       /**
        * The two year_ fields are declared apart from the others, and their accessors come first
        * in the class. They still behave like every other field: null until set, and stored as
        * given.
        */
       private String year_real_screen_effect;
       private String year_real_user_effect;

        public String getYear_real_screen_effect() {
            return year_real_screen_effect;
        }

        public void setYear_real_screen_effect(String year_real_screen_effect) {
            this.year_real_screen_effect = year_real_screen_effect;
        }

        public String getYear_real_user_effect() {
            return year_real_user_effect;
        }

        public void setYear_real_user_effect(String year_real_user_effect) {
            this.year_real_user_effect = year_real_user_effect;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getParent_org_id() {
            return parent_org_id;
        }

        public void setParent_org_id(String parent_org_id) {
            this.parent_org_id = parent_org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getData_level() {
            return data_level;
        }

        public void setData_level(String data_level) {
            this.data_level = data_level;
        }

        public String getTarget_user_effect() {
            return target_user_effect;
        }

        public void setTarget_user_effect(String target_user_effect) {
            this.target_user_effect = target_user_effect;
        }

        public String getReal_user_effect() {
            return real_user_effect;
        }

        public void setReal_user_effect(String real_user_effect) {
            this.real_user_effect = real_user_effect;
        }

        public String getTarget_screen_effect() {
            return target_screen_effect;
        }

        public void setTarget_screen_effect(String target_screen_effect) {
            this.target_screen_effect = target_screen_effect;
        }

        public String getReal_screen_effect() {
            return real_screen_effect;
        }

        public void setReal_screen_effect(String real_screen_effect) {
            this.real_screen_effect = real_screen_effect;
        }

        public String getCash_rate() {
            return cash_rate;
        }

        public void setCash_rate(String cash_rate) {
            this.cash_rate = cash_rate;
        }

        public String getAvailable_point() {
            return available_point;
        }

        public void setAvailable_point(String available_point) {
            this.available_point = available_point;
        }

        public String getTotal_user() {
            return total_user;
        }

        public void setTotal_user(String total_user) {
            this.total_user = total_user;
        }

        public String getUpper_screen_price() {
            return upper_screen_price;
        }

        public void setUpper_screen_price(String upper_screen_price) {
            this.upper_screen_price = upper_screen_price;
        }

        public String getLower_screen_price() {
            return lower_screen_price;
        }

        public void setLower_screen_price(String lower_screen_price) {
            this.lower_screen_price = lower_screen_price;
        }
    }

    /**
     * Static nested section with seventeen String fields: the seven shared leading fields, five
     * activity values and five hunth_ values.
     */
    public static class SalesProcessManagementBean implements Serializable {

        private String id;
        private String org_id;
        private String parent_org_id;
        private String org_name;
        private String year;
        private String month;
        private String data_level;
        private String installed_screen_customers;
        private String trial_seeding_customers;
        private String decision_maker_meet;
        /**
         * daily_visit and daily_visit_goal are held separately. A completion figure must be
         * derived by the caller, e.g. visits "6" against a goal of "8" gives 6 / 8 = 0.75.
         */
        private String daily_visit;
        private String daily_visit_goal;

        /**
         * Each hunth_ field has the same suffix as one unprefixed field above, five for five, and
         * has its own accessor pair. Setting one never touches its counterpart, so keeping the two
         * in step is up to the caller.
         */
        private String hunth_installed_screen_customers;
        private String hunth_trial_seeding_customers;
        private String hunth_decision_maker_meet;
        private String hunth_daily_visit;
        private String hunth_daily_visit_goal;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getParent_org_id() {
            return parent_org_id;
        }

        public void setParent_org_id(String parent_org_id) {
            this.parent_org_id = parent_org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getData_level() {
            return data_level;
        }

        public void setData_level(String data_level) {
            this.data_level = data_level;
        }

        public String getInstalled_screen_customers() {
            return installed_screen_customers;
        }

        public void setInstalled_screen_customers(String installed_screen_customers) {
            this.installed_screen_customers = installed_screen_customers;
        }

        public String getTrial_seeding_customers() {
            return trial_seeding_customers;
        }

        public void setTrial_seeding_customers(String trial_seeding_customers) {
            this.trial_seeding_customers = trial_seeding_customers;
        }

        public String getDecision_maker_meet() {
            return decision_maker_meet;
        }

        public void setDecision_maker_meet(String decision_maker_meet) {
            this.decision_maker_meet = decision_maker_meet;
        }

        public String getDaily_visit() {
            return daily_visit;
        }

        public void setDaily_visit(String daily_visit) {
            this.daily_visit = daily_visit;
        }

        public String getDaily_visit_goal() {
            return daily_visit_goal;
        }

        public void setDaily_visit_goal(String daily_visit_goal) {
            this.daily_visit_goal = daily_visit_goal;
        }

        public String getHunth_installed_screen_customers() {
            return hunth_installed_screen_customers;
        }

        public void setHunth_installed_screen_customers(String hunth_installed_screen_customers) {
            this.hunth_installed_screen_customers = hunth_installed_screen_customers;
        }

        public String getHunth_trial_seeding_customers() {
            return hunth_trial_seeding_customers;
        }

        public void setHunth_trial_seeding_customers(String hunth_trial_seeding_customers) {
            this.hunth_trial_seeding_customers = hunth_trial_seeding_customers;
        }

        public String getHunth_decision_maker_meet() {
            return hunth_decision_maker_meet;
        }

        public void setHunth_decision_maker_meet(String hunth_decision_maker_meet) {
            this.hunth_decision_maker_meet = hunth_decision_maker_meet;
        }

        public String getHunth_daily_visit() {
            return hunth_daily_visit;
        }

        public void setHunth_daily_visit(String hunth_daily_visit) {
            this.hunth_daily_visit = hunth_daily_visit;
        }

        public String getHunth_daily_visit_goal() {
            return hunth_daily_visit_goal;
        }

        public void setHunth_daily_visit_goal(String hunth_daily_visit_goal) {
            this.hunth_daily_visit_goal = hunth_daily_visit_goal;
        }
    }

    /**
     * Static nested section with fifteen String fields: the seven shared leading fields, four
     * customer count and amount values, and four hunth_ values.
     */
    public static class CustomerManagementBean implements Serializable {

        private String id;
        private String org_id;
        private String parent_org_id;
        private String org_name;
        private String year;
        private String month;
        private String data_level;
        /**
         * Customer counts and money amounts share the String type, so the compiler cannot tell an
         * integer count from a decimal amount. Each reader picks the parse for each field.
         */
        private String report_customers;
        private String report_amount;
        private String dealed_customers;
        private String dealed_amount;

        /**
         * Each of the four hunth_ fields carries the suffix of one unprefixed field, though they
         * are declared with customers before amounts. Nothing here keeps a pair consistent.
         */
        private String hunth_report_customers;
        private String hunth_dealed_customers;
        private String hunth_report_amount;
        private String hunth_dealed_amount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getParent_org_id() {
            return parent_org_id;
        }

        public void setParent_org_id(String parent_org_id) {
            this.parent_org_id = parent_org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getData_level() {
            return data_level;
        }

        public void setData_level(String data_level) {
            this.data_level = data_level;
        }

        public String getReport_customers() {
            return report_customers;
        }

        public void setReport_customers(String report_customers) {
            this.report_customers = report_customers;
        }

        public String getDealed_customers() {
            return dealed_customers;
        }

        public void setDealed_customers(String dealed_customers) {
            this.dealed_customers = dealed_customers;
        }

        public String getReport_amount() {
            return report_amount;
        }

        public void setReport_amount(String report_amount) {
            this.report_amount = report_amount;
        }

        public String getDealed_amount() {
            return dealed_amount;
        }

        public void setDealed_amount(String dealed_amount) {
            this.dealed_amount = dealed_amount;
        }

        public String getHunth_report_customers() {
            return hunth_report_customers;
        }

        public void setHunth_report_customers(String hunth_report_customers) {
            this.hunth_report_customers = hunth_report_customers;
        }

        public String getHunth_dealed_customers() {
            return hunth_dealed_customers;
        }

        public void setHunth_dealed_customers(String hunth_dealed_customers) {
            this.hunth_dealed_customers = hunth_dealed_customers;
        }

        public String getHunth_report_amount() {
            return hunth_report_amount;
        }

        public void setHunth_report_amount(String hunth_report_amount) {
            this.hunth_report_amount = hunth_report_amount;
        }

        public String getHunth_dealed_amount() {
            return hunth_dealed_amount;
        }

        public void setHunth_dealed_amount(String hunth_dealed_amount) {
            this.hunth_dealed_amount = hunth_dealed_amount;
        }
    }

    /**
     * Entry type of the orgs list. Unlike the sections, it has no id, year or month. uLevel is the
     * only int field anywhere in this tree, so an unset level reads as 0 rather than null and
     * cannot be told apart from an explicit 0.
     */
    public static class OrgsBean implements Serializable {

        /**
         * Both this org_id and each section's org_id are Strings. Matching an entry to a section
         * by id must use equals rather than ==, and a null id needs a separate check.
         */
        private String org_id;
        private String org_name;
        private int uLevel;
        private String data_type;

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        /**
         * The field is uLevel, but the accessors are getULevel and setULevel. JavaBeans
         * introspection therefore reports the property as ULevel, because a name whose first two
         * letters are capitals is left unchanged when decapitalized.
         */
        public int getULevel() {
            return uLevel;
        }

        public void setULevel(int uLevel) {
            this.uLevel = uLevel;
        }
    }
}
