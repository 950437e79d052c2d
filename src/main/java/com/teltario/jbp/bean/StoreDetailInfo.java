/*
 * Holds a store's profile as strings, along with a list of Target entries. Each Target names a
 * group of SubTarget rows that carry start time, target, target value, current value, reward,
 * schedule and current time strings. Every field is reached through a plain getter and setter with
 * no validation or conversion, so callers must parse any numeric or status value themselves. The
 * outer class and both nested classes implement Serializable, so the whole tree can be serialized
 * when the lists placed in it are serializable. clearInfo blanks part of the profile and leaves
 * the rest untouched.
 */
package com.teltario.jbp.bean;

import java.io.Serializable;
import java.util.List;

public class StoreDetailInfo implements Serializable {
    private String name;
    private String province;
    private String city;
    private String district;
    private String address;
    private String certificates;
    private String username;

    /**
     * Reads the phone field declared further down; the order of members within a class has no
     * effect on access.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private String phone;
    private String type;
    private String platform;
    private String storeid;
    private String customerid;
    private String storeimg;
    private String certificatesimg;

    public String getVerifystatus() {
        return verifystatus;
    }

    public void setVerifystatus(String verifystatus) {
        this.verifystatus = verifystatus;
    }

    /**
     * Kept as a raw string; nothing here restricts which values it may take.
     */
    private String verifystatus;

    public String getCertificatescompany() {
        return certificatescompany;
    }

    public void setCertificatescompany(String certificatescompany) {
        this.certificatescompany = certificatescompany;
    }

    public String getAdvscore() {
        return advscore;
    }

    public void setAdvscore(String advscore) {
        this.advscore = advscore;
    }

    private String certificatescompany;

    private String advscore;
    /**
     * Held as a string, so no count arithmetic happens here; callers parse it if they need a
     * number.
     */
    private String receivingGoodsAndMaterialsTotalCount;
    public String getReceivingGoodsAndMaterialsTotalCount() {
        return receivingGoodsAndMaterialsTotalCount;
    }

    public void setReceivingGoodsAndMaterialsTotalCount(String receivingGoodsAndMaterialsTotalCount) {
        this.receivingGoodsAndMaterialsTotalCount = receivingGoodsAndMaterialsTotalCount;
    }




    /**
     * Null until setTargets is called, and clearInfo does not reset it.
     */
    private List<Target> targets;

    /**
     * Static nested class, so a SubTarget can be built without an enclosing StoreDetailInfo, for
     * example by a library that calls its no-argument constructor.
     */
    public static class SubTarget implements Serializable{
        private String starttime;
        private String target;
        private String targetvalue;
        private String currentvalue;
        private String reward;
        private String schedule;
        private String currenttime;

        public String getCurrenttime() {
            return currenttime;
        }

        public void setCurrenttime(String currenttime) {
            this.currenttime = currenttime;
        }

        public String getCurrentvalue() {
            return currentvalue;
        }

        public void setCurrentvalue(String currentvalue) {
            this.currentvalue = currentvalue;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getTargetvalue() {
            return targetvalue;
        }

        public void setTargetvalue(String targetvalue) {
            this.targetvalue = targetvalue;
        }
    }
    public static class Target implements Serializable{

        private String targetname;
        /**
         * The field name starts with a capital letter; the setter below assigns it without this
         * because its parameter is spelled terms.
         */
        private List<SubTarget> Terms;

        public String getTargetname() {
            return targetname;
        }

        public void setTargetname(String targetname) {
            this.targetname = targetname;
        }

        public List<SubTarget> getTerms() {
            // Returns the stored list itself, so changes made through it show up in this object.
            return Terms;
        }

        public void setTerms(List<SubTarget> terms) {
            Terms = terms;
        }
    }
    public String getName() {
        return name;
    }//店面名称

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCertificates() {
        return certificates;
    }//店面证件

    public void setCertificates(String certificates) {
        this.certificates = certificates;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }//店面类型

    public void setType(String type) {
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getStoreid() {
        return storeid;
    }//店面ID

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getStoreimg() {
        return storeimg;
    }//店面图片

    public void setStoreimg(String storeimg) {
        this.storeimg = storeimg;
    }

    public String getCertificatesimg() {
        return certificatesimg;
    }//店面证件图片

    public void setCertificatesimg(String certificatesimg) {
        this.certificatesimg = certificatesimg;
    }

    public List<Target> getTargets() {
        return targets;
    }

    /**
     * Stores the given list reference as is; a null argument makes getTargets return null.
     */
    public void setTargets(List<Target> targets) {
        this.targets = targets;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Like targets, this stays null until set and is left alone by clearInfo.
     */
    private List<String> tags;


    /**
     * Sets ten fields (name, province, city, district, address, certificates, username, phone,
     * storeimg and certificatesimg) to empty strings rather than null, so their getters return ""
     * afterwards. Type, platform, storeid, customerid, verifystatus, certificatescompany,
     * advscore, the receiving count, targets and tags keep their values.
     */
    public void clearInfo(){
        setName("") ;
        setProvince("") ;
        setCity("") ;
        setDistrict("") ;
        setAddress("") ;
        setCertificates("") ;
        setUsername("") ;
        setPhone("") ;
        setStoreimg("") ;
        setCertificatesimg("");
    }
}
