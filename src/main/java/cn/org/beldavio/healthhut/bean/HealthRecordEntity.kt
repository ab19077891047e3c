/*
 * Models one health record with user identity, report time, an ecg string and many Float
 * measurements; each field is null until set, so a missing reading differs from zero.
 */
package cn.org.beldavio.healthhut.bean

class HealthRecordEntity() {

    var id: String? = null
    var userId: String? = null
    var userName: String? = null
    var nickName: String? = null
    var reportTime: String? = null
    var systolicBloodPressure: Float? = null
    var diastolicBlood_Pessure: Float? = null
    var pulse: Float? = null
    var bloodSugar: Float? = null
    var bloodLipid: Float? = null
    var uricAcid: Float? = null
    var bodyWidget: Float? = null
    var heartRate: Float? = null
    var breathe: Float? = null
    var bodyTemperature: Float? = null
    var ecg: String? = null

    /**
     * Fills only these five vital signs, and every other field, including id and userId, stays
     * null; arguments go temperature, diastolic, systolic, pulse, sugar.
     */
    constructor(bodyTemperature: Float, diastolicBlood_Pessure: Float, systolicBloodPressure: Float, pulse: Float, bloodSugar: Float) : this() {
        this.bodyTemperature = bodyTemperature
        this.diastolicBlood_Pessure = diastolicBlood_Pessure
        this.systolicBloodPressure = systolicBloodPressure
        this.pulse = pulse
        this.bloodSugar = bloodSugar
    }

}
