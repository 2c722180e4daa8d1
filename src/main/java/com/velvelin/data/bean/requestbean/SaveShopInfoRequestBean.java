/*
 * Request body for saving a shop's profile: owner contacts, location, opening hours, night and
 * delivery fees, address codes, bank and invoice details, and eleven image fields. It has two
 * equality checks. The overload that takes a response BODYBean compares an editable subset against
 * previously loaded shop data. The Object override compares two requests of this class, and
 * hashCode mirrors it. Images, address, fees, telephone2 and adminId take part in neither check.
 */
package com.velvelin.data.bean.requestbean;

import com.velvelin.data.bean.responsebean.FinanceInfoBean;
import com.velvelin.data.bean.responsebean.InvoiceInfoBean;
import com.velvelin.data.bean.responsebean.ShopInfoResponseBean;

/**
 * 保存店铺信息
 */
public class SaveShopInfoRequestBean {
    //店主id
    public String adminId;
    //店主姓名
    public String applicant;
    //店主手机
    public String telephone;
    //店主副手机
    public String telephone2;
    //邮箱
    public String email;
    //纬度
    public String lat;
    //经度
    public String lng;
    //公告
    public String common;
    //营业时间(上午9点)
    public String officeStartTime;
    //营业时间(晚上9点)
    public String officeEndTime;
    //24小时营业
    public String alldays;
    //夜间取送时间起
    public String nightStart;
    //夜间取送时间止
    public String nightEnd;
    //夜间费用范围
    public String nightMoney;
    //免费送车公里数
    public String deliveryRangeFree;
    //送车收费价格
    public String deliveryMoney;
    //省
    public String province;
    //省编码
    public String provinceCode;
    //城市
    public String city;
    //城市编码
    public String cityCode;
    //县
    public String region;
    //县编码
    public String regionCode;
    //详细地址
    public String address;
    //银行账户信息
    public FinanceInfoBean financeInfo;
    //发票信息
    public InvoiceInfoBean invoiceInfo;
    //营业执照
    public String img1;
    //法人代表证件正面
    public String img2;
    //法人代表证件反面
    public String img3;
    //银行执照
    public String img4;
    //租车公司专属标识
    public String img5;
    //租车证正面
    public String img6;
    //租车证反面
    public String img7;
    //门头照
    public String img8;
    //店内照
    public String img9;
    //店执牌照
    public String img10;
    //公务机动车特约维修许可证
    public String img11;

    /**
     * This is an overload, not an override, so it is chosen only when the argument's static type
     * is BODYBean; a call through an Object reference goes to equals(Object) instead. It compares
     * nine string fields pairwise, with null matching only null, and then delegates invoiceInfo to
     * InvoiceInfoBean.equals. financeInfo is not compared. oldBean must be non-null, since every
     * check reads its fields.
     */
    public boolean equals(ShopInfoResponseBean.RESPONSEBean.BODYBean oldBean) {
        if (this.applicant != null ? !this.applicant.equals(oldBean.applicant) : oldBean.applicant != null)
            return false;
        if (this.telephone != null ? !this.telephone.equals(oldBean.telephone) : oldBean.telephone != null)
            return false;
        if (this.email != null ? !this.email.equals(oldBean.email) : oldBean.email != null) return false;
        // The field names differ between the two beans: lat pairs with latitude here, and lng
        // pairs with longitude below.
        if (this.lat != null ? !this.lat.equals(oldBean.latitude) : oldBean.latitude != null)
            return false;
        if (this.lng != null ? !this.lng.equals(oldBean.longitude) : oldBean.longitude != null)
            return false;
        if (this.common != null ? !this.common.equals(oldBean.common) : oldBean.common != null)
            return false;
        if (this.officeStartTime != null ? !this.officeStartTime.equals(oldBean.officeStartTime) : oldBean.officeStartTime != null)
            return false;
        if (this.officeEndTime != null ? !this.officeEndTime.equals(oldBean.officeEndTime) : oldBean.officeEndTime != null)
            return false;
        if (this.alldays != null ? !this.alldays.equals(oldBean.alldays) : oldBean.alldays != null)
            return false;
        return this.invoiceInfo != null ? this.invoiceInfo.equals(oldBean.invoiceInfo) : oldBean.invoiceInfo == null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a base instance.
        if (o == null || getClass() != o.getClass()) return false;

        SaveShopInfoRequestBean that = (SaveShopInfoRequestBean) o;

        if (this.applicant != null ? !this.applicant.equals(that.applicant) : that.applicant != null)
            return false;
        if (this.telephone != null ? !this.telephone.equals(that.telephone) : that.telephone != null)
            return false;
        if (this.email != null ? !this.email.equals(that.email) : that.email != null) return false;
        if (this.lat != null ? !this.lat.equals(that.lat) : that.lat != null) return false;
        if (this.lng != null ? !this.lng.equals(that.lng) : that.lng != null) return false;
        if (this.common != null ? !this.common.equals(that.common) : that.common != null)
            return false;
        if (this.officeStartTime != null ? !this.officeStartTime.equals(that.officeStartTime) : that.officeStartTime != null)
            return false;
        if (this.officeEndTime != null ? !this.officeEndTime.equals(that.officeEndTime) : that.officeEndTime != null)
            return false;
        if (this.alldays != null ? !this.alldays.equals(that.alldays) : that.alldays != null)
            return false;
        // financeInfo is compared here but not in the BODYBean overload, so the two checks can
        // give different answers for the same data.
        if (this.financeInfo != null ? !this.financeInfo.equals(that.financeInfo) : that.financeInfo != null)
            return false;
        return this.invoiceInfo != null ? this.invoiceInfo.equals(that.invoiceInfo) : that.invoiceInfo == null;

    }

    /**
     * Folds the same eleven fields as equals(Object), in the same order, multiplying by 31 at each
     * step and counting null as 0, so equal requests hash equally; int overflow wraps silently.
     * Example: with only alldays set to "1", the hash is 49 after alldays, then 31 * 49 = 1519
     * after financeInfo and 31 * 1519 = 47089 after invoiceInfo.
     */
    @Override
    public int hashCode() {
        int result = applicant != null ? applicant.hashCode() : 0;
        result = 31 * result + (telephone != null ? telephone.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (lng != null ? lng.hashCode() : 0);
        result = 31 * result + (common != null ? common.hashCode() : 0);
        result = 31 * result + (officeStartTime != null ? officeStartTime.hashCode() : 0);
        result = 31 * result + (officeEndTime != null ? officeEndTime.hashCode() : 0);
        result = 31 * result + (alldays != null ? alldays.hashCode() : 0);
        result = 31 * result + (financeInfo != null ? financeInfo.hashCode() : 0);
        result = 31 * result + (invoiceInfo != null ? invoiceInfo.hashCode() : 0);
        return result;
    }
}
