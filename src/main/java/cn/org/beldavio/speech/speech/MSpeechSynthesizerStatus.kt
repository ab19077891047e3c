package cn.org.beldavio.speech.speech

/**
 * des:语音朗读合成 状态值
 */
class MSpeechSynthesizerStatus {
    /**
     * Int codes 0 to 5 follow a synthesize-then-speak cycle, with STATUS_ERROR last.
     */
    companion object {
        const val STATUS_IDLE = 0 //空闲

        const val STATUS_SYNTHESIZE_ING = 1 //合成分析

        const val STATUS_SYNTHESIZE_FINISH = 2 //完成合成分析

        const val STATUS_SPEECH_ING = 3 //语音朗读

        const val STATUS_SPEECH_FINISH = 4 //完成朗读

        const val STATUS_ERROR = 5 //异常
    }
}
