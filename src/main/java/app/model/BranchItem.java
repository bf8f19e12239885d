package app.model;

/** One branch's details as the branch locator shows them. */
public class BranchItem {
    public String bankName;
    public String branchName;
    public String address;
    public String branchCode;
    public String city;
    public String ifsc;
    public String micr;
    public String state;
}
