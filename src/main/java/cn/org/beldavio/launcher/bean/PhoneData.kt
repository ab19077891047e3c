package cn.org.beldavio.launcher.bean

class PhoneData {
    /**
     * Defaults to an empty string, so number is never null, even with the no-arg constructor.
     */
    var number: String=""

    constructor(){

    }
    constructor(id: Long, number: String,mimeType:String) {
        this.id = id
        this.number = number
        this.mimeType=mimeType
    }

    constructor(number:String){
        this.number=number
    }
    constructor(number:String,mimeType:String?){
        this.number=number
        this.mimeType=mimeType
    }

    /**
     * Stays 0 unless the constructor taking an id is used.
     */
    var id:Long = 0


    /** The MIME type of the associated data (e.g., Phone.CONTENT_ITEM_TYPE). Useful for display.  */
    var mimeType: String? = null
}
