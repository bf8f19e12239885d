package model;

/** One branch's details as the IFSC/MICR lookup shows them. */
public class BranchInfo {
    public String bankName;
    public String branchName;
    public String cityName;
    public String branchAddress;
    public String branchId;
    public String ifsc;
    public String micr;
    public String stateName;
}
