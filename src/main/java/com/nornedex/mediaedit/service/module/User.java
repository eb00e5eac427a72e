/*
 * Holds a user's profile, account, integral and social-count data as a mutable bean: each field
 * has its own getter and setter that store or return the value with no validation or conversion.
 * Fields that were never set keep Java defaults, so counts read 0, flags read false and object
 * fields read null. Three boolean checks have no field of their own and compute their answer from
 * other fields: isPhoneCertified from phone, isCompany from companyName and isIDCardCertified from
 * certified. List and array fields are kept and handed out by reference, so callers share them
 * with this object.
 */
package com.nornedex.mediaedit.service.module;

import com.nornedex.mediaedit.bean.AudioBean;

import java.util.Date;
import java.util.List;

public class User {
    /**
     * The list is stored as passed and getBinds returns that same instance. Adding to or removing
     * from the returned list changes this user's binds directly.
     */
    private List<BindBean> binds;
    private int id;
    private String phone;
    /**
     * Kept exactly as the string given to setPassword; nothing in this class transforms or
     * compares it.
     */
    private String password;
    private String nickName;
    private String headImgUrl;
    private int gender;
    private String moments;
    private String birthday;
    /**
     * Set independently of integralTotal and integralBalance; no method here derives the level
     * from either counter or updates one when another changes.
     */
    private IntegralLevel level;
    /**
     * integralTotal and integralBalance each accept any int from their setters, and the class does
     * not tie their values to each other.
     */
    private int integralTotal;
    private int integralBalance;
    /**
     * The Date instance is shared rather than copied, so a caller changing the object returned by
     * getCreateTime also changes this user's createTime.
     */
    private Date createTime;
    private int status;
    private int commentStatus;
    private int publishStatus;
    private int fansCount;
    private int likeCount;
    private int workCount;
    private int followCount;
    private int activeCount;
    private int groupCount;
    /**
     * Backs both isCertified and isIDCardCertified, so those two methods always return the same
     * value.
     */
    private boolean certified;
    private boolean todayCheck;
    private int checkSeriesDay;
    private String thirdUserId;
    private String thirdUserInfo;
    private String ip;
    private String role;
    /**
     * Set separately from role; setRole does not rebuild this array, and setRoleName does not
     * change role. The same holds for style and styleName.
     */
    private String[] roleName;
    private String style;
    private String[] styleName;
    private AudioBean topWork;
    private boolean followed;
    /**
     * Has the same name and type as CommonLoginRequest's field, but no code in this class copies a
     * value between the two.
     */
    private int fromUserId;
    private String companyName;
    private String headBackground;
    /**
     * Read only by isIdcardCertified. isIDCardCertified, whose name differs only in letter case,
     * returns certified instead.
     */
    private boolean idcardCertified;
    private CertifyInfo certify;
    private boolean withRole;
    private String token;
    private RankTag rankInfo;



    public AudioBean getTopWork() {
        return topWork;
    }

    public void setTopWork(AudioBean topWork) {
        this.topWork = topWork;
    }

    public CertifyInfo getCertify() {
        return certify;
    }

    public void setCertify(CertifyInfo certify) {
        this.certify = certify;
    }

    public boolean isIdcardCertified() {
        return idcardCertified;
    }

    public void setIdcardCertified(boolean idcardCertified) {
        this.idcardCertified = idcardCertified;
    }

    public List<BindBean> getBinds() {
        return binds;
    }

    public void setBinds(List<BindBean> binds) {
        this.binds = binds;
    }

    public String getHeadBackground() {
        return headBackground;
    }

    public void setHeadBackground(String headBackground) {
        this.headBackground = headBackground;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * True only when phone is non-null and exactly 11 characters long, whatever those characters
     * are. For example, "13800000000" (11 chars) gives true, while a 10-character string or null
     * gives false.
     */
    public boolean isPhoneCertified() {
        return (phone != null && phone.length() == 11);
    }

    /**
     * Returns the certified field, not idcardCertified. Calling setCertified(true) makes this
     * return true even when idcardCertified is false.
     */
    public boolean isIDCardCertified() {
        return certified;
    }

    /**
     * The null check must come first, or a null companyName would throw on length(). An empty
     * string gives false, but " " (one space, length 1) gives true because the text is not
     * trimmed.
     */
    public boolean isCompany() {
        return (companyName != null && companyName.length() > 0);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMoments() {
        return moments;
    }

    public void setMoments(String moments) {
        this.moments = moments;
    }



    public IntegralLevel getLevel() {
        return level;
    }

    public void setLevel(IntegralLevel level) {
        this.level = level;
    }

    public int getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(int integralTotal) {
        this.integralTotal = integralTotal;
    }

    public int getIntegralBalance() {
        return integralBalance;
    }

    public void setIntegralBalance(int integralBalance) {
        this.integralBalance = integralBalance;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public boolean isCertified() {
        return certified;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public boolean isTodayCheck() {
        return todayCheck;
    }

    public void setTodayCheck(boolean todayCheck) {
        this.todayCheck = todayCheck;
    }

    public int getCheckSeriesDay() {
        return checkSeriesDay;
    }

    public void setCheckSeriesDay(int checkSeriesDay) {
        this.checkSeriesDay = checkSeriesDay;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getThirdUserInfo() {
        return thirdUserInfo;
    }

    public void setThirdUserInfo(String thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Returns the stored array itself, so assigning to one of its elements changes this user's
     * roleName.
     */
    public String[] getRoleName() {
        return roleName;
    }

    public void setRoleName(String[] roleName) {
        this.roleName = roleName;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Like getRoleName, this returns the stored array, so writes to its elements reach this
     * object.
     */
    public String[] getStyleName() {
        return styleName;
    }

    public void setStyleName(String[] styleName) {
        this.styleName = styleName;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    /**
     * Stores any int, including 0 and negative values, with no check.
     */
    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isWithRole() {
        return withRole;
    }

    public void setWithRole(boolean withRole) {
        this.withRole = withRole;
    }

    /**
     * The token is whatever string was last passed to setToken, or null if setToken was never
     * called.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns null until setRankInfo is called, so callers that read fields from the result need
     * to check for null first.
     */
    public RankTag getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(RankTag rankInfo) {
        this.rankInfo = rankInfo;
    }

}
