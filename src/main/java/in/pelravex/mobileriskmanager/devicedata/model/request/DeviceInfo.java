package in.pelravex.mobileriskmanager.devicedata.model.request;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import in.pelravex.common.model.request.CommonRequest;

@Keep
public final class DeviceInfo extends CommonRequest {

    @SerializedName("android_id")
    private String androidId;

    @SerializedName("available_external_storage")
    private long availableExternalSize;

    @SerializedName("available_internal_storage")
    private long availableInternalSize;

    @SerializedName("boot_count")
    private int bootCount;

    @SerializedName("brand")
    private String brand;

    @SerializedName("device")
    private String device;

    @SerializedName("display_language")
    private String displayLanguage;

    @SerializedName("elapsed_time_millis")
    private long elapsedTime;

    @SerializedName("device_fingerprint")
    private String fingerprint;

    /**
     * LocationEntity uses the same "hash" key, for its id.
     */
    @SerializedName("hash")
    private String hash;

    /**
     * These two keys are camelCase while the others are snake_case. The server matches them by
     * exact spelling, so they must not be normalised.
     */
    @SerializedName("heightPixels")
    private int heightPixels;

    @SerializedName("wifi_link_speed")
    private int linkSpeed;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("mobile_model")
    private String model;

    @SerializedName("network_type")
    private String networkType;

    @SerializedName("last_os_updated_at")
    private long osLastUpdatedAt;

    @SerializedName("available_ram")
    private long ramAvailable;

    @SerializedName("total_ram")
    private long ramTotal;

    @SerializedName("active_network_reason")
    private String reason;

    /**
     * This is a boxed Double rather than a primitive so it can stay null. Gson leaves null fields
     * out by default, so an unset value is omitted instead of being sent as 0.
     */
    @SerializedName("rooted")
    private Double rooted;

    @SerializedName("sim_carrier_name_1")
    private String sCarrierName;

    @SerializedName("sim_carrier_name_2")
    private String sCarrierName2;

    @SerializedName("sim_country_iso_1")
    private String sCountryIso;

    @SerializedName("sim_country_iso_2")
    private String sCountryIso2;

    /**
     * If the slot indices are never set they go out as 0, which is also the index of a real first
     * SIM slot.
     */
    @SerializedName("sim_slot_index_1")
    private int sIndex;

    @SerializedName("sim_slot_index_2")
    private int sIndex2;

    /**
     * The "os_version" key carries the integer SDK level, not a version name string.
     */
    @SerializedName("os_version")
    private int sdk;

    @SerializedName("wifi_ssid")
    private String ssId;

    @SerializedName("total_external_storage")
    private long totalExternalSize;

    @SerializedName("total_internal_storage")
    private long totalInternalSize;

    @SerializedName("active_network_type_name")
    private String typeName;

    @SerializedName("widthPixels")
    private int widthPixels;

    public String getAndroidId() {
        return androidId;
    }

    public long getAvailableExternalSize() {
        return availableExternalSize;
    }

    public long getAvailableInternalSize() {
        return availableInternalSize;
    }

    public int getBootCount() {
        return bootCount;
    }

    public String getBrand() {
        return brand;
    }

    public String getDevice() {
        return device;
    }

    public String getDisplayLanguage() {
        return displayLanguage;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getHash() {
        return hash;
    }

    public int getHeightPixels() {
        return heightPixels;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkType() {
        return networkType;
    }

    public long getOsLastUpdatedAt() {
        return osLastUpdatedAt;
    }

    public long getRamAvailable() {
        return ramAvailable;
    }

    public long getRamTotal() {
        return ramTotal;
    }

    public String getReason() {
        return reason;
    }

    public Double getRooted() {
        return rooted;
    }

    public int getSdk() {
        return sdk;
    }

    public String getSsId() {
        return ssId;
    }

    public long getTotalExternalSize() {
        return totalExternalSize;
    }

    public long getTotalInternalSize() {
        return totalInternalSize;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getWidthPixels() {
        return widthPixels;
    }

    public String getsCarrierName() {
        return sCarrierName;
    }

    public String getsCarrierName2() {
        return sCarrierName2;
    }

    public String getsCountryIso() {
        return sCountryIso;
    }

    public String getsCountryIso2() {
        return sCountryIso2;
    }

    public int getsIndex() {
        return sIndex;
    }

    public int getsIndex2() {
        return sIndex2;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAvailableExternalSize(long availableExternalSize) {
        this.availableExternalSize = availableExternalSize;
    }

    public void setAvailableInternalSize(long availableInternalSize) {
        this.availableInternalSize = availableInternalSize;
    }

    public void setBootCount(int bootCount) {
        this.bootCount = bootCount;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDisplayLanguage(String displayLanguage) {
        this.displayLanguage = displayLanguage;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHeightPixels(int heightPixels) {
        this.heightPixels = heightPixels;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOsLastUpdatedAt(long osLastUpdatedAt) {
        this.osLastUpdatedAt = osLastUpdatedAt;
    }

    public void setRamAvailable(long ramAvailable) {
        this.ramAvailable = ramAvailable;
    }

    public void setRamTotal(long ramTotal) {
        this.ramTotal = ramTotal;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * The setter takes only non-null values, so once rooted is set it cannot be cleared back to
     * absent through this class.
     */
    public void setRooted(@NonNull Double rooted) {
        this.rooted = rooted;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public void setTotalExternalSize(long totalExternalSize) {
        this.totalExternalSize = totalExternalSize;
    }

    public void setTotalInternalSize(long totalInternalSize) {
        this.totalInternalSize = totalInternalSize;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setWidthPixels(int widthPixels) {
        this.widthPixels = widthPixels;
    }

    public void setsCarrierName(String sCarrierName) {
        this.sCarrierName = sCarrierName;
    }

    public void setsCarrierName2(String sCarrierName2) {
        this.sCarrierName2 = sCarrierName2;
    }

    public void setsCountryIso(String sCountryIso) {
        this.sCountryIso = sCountryIso;
    }

    public void setsCountryIso2(String sCountryIso2) {
        this.sCountryIso2 = sCountryIso2;
    }

    public void setsIndex(int sIndex) {
        this.sIndex = sIndex;
    }

    public void setsIndex2(int sIndex2) {
        this.sIndex2 = sIndex2;
    }
}
