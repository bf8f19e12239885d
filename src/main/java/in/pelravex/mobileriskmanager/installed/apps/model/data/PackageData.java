package in.pelravex.mobileriskmanager.installed.apps.model.data;

/**
 * One installed app as the risk SDK stores it (table apps): install/update times, package name,
 * installer, size, version, directory, state, uid, and whether it holds the mock-location permission.
 * Every field may be absent.
 */
public final class PackageData {
    private Long lastModifiedTime;
    private Long firstModifiedTime;
    private String packageName;
    private String installer;
    private Long size;
    private String versionName;
    private String versionCode;
    private String installDirectory;
    private Boolean enabled;
    private Integer uid;
    private Boolean uninstalled;
    private Boolean hasMockPermission;

    public Long getLastModifiedTime() { return lastModifiedTime; }
    public void setLastModifiedTime(Long lastModifiedTime) { this.lastModifiedTime = lastModifiedTime; }
    public Long getFirstModifiedTime() { return firstModifiedTime; }
    public void setFirstModifiedTime(Long firstModifiedTime) { this.firstModifiedTime = firstModifiedTime; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getInstaller() { return installer; }
    public void setInstaller(String installer) { this.installer = installer; }
    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public String getVersionCode() { return versionCode; }
    public void setVersionCode(String versionCode) { this.versionCode = versionCode; }
    public String getInstallDirectory() { return installDirectory; }
    public void setInstallDirectory(String installDirectory) { this.installDirectory = installDirectory; }
    public Boolean getEnabled() { return enabled; }
    public void setEnabled(Boolean enabled) { this.enabled = enabled; }
    public Integer getUid() { return uid; }
    public void setUid(Integer uid) { this.uid = uid; }
    public Boolean getUninstalled() { return uninstalled; }
    public void setUninstalled(Boolean uninstalled) { this.uninstalled = uninstalled; }
    public Boolean getHasMockPermission() { return hasMockPermission; }
    public void setHasMockPermission(Boolean hasMockPermission) { this.hasMockPermission = hasMockPermission; }
}
