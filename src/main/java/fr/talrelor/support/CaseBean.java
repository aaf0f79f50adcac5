/*
 * Holds one method that always returns the constant string CASE_00009853.
 */
package fr.talrelor.support;

public class CaseBean {

    public CaseBean() {
    }

    public String goToCase00009853() {
        return "CASE_00009853";
    }

}
