/*
 * Sorts a fixed eight-number array in place and prints it separated by spaces; main runs only the
 * selection sort, while the bubble sort orders descending and also prints its elapsed
 * milliseconds.
 */
@file:JvmName("KMainKt")

package cn.org.beldavio.push

fun main(args: Array<String>) {

     selectionSort()
}


fun  selectionSort(){

    val array = arrayOf(2,3,15,5,32,6,53,17)

    val n = array.size


    for (i in 0 until  n){


        // Tracks the smallest value in the unsorted tail, so after pass i the first i+1 items are
        // final.
        var min = i

        for (j in (i+1) until n){
            if (array[j] <array[min] ){

                min =j

            }
        }

        // Swap only when a smaller value lies beyond i.
        if (min !=i){
            var temp = array[i]
            array[i] = array[min]
             array[min] = temp

        }

    }

    for (i in 0 until array.size){

        print(("${array[i]}  "))
    }

}


fun  bubbleSort(){

    val array = arrayOf(2,3,15,5,32,6,53,17)

    val begin = System.currentTimeMillis()
    val n = array.size


    for(i in 0 until n){
        var exChange = false

        for (j in 1 until n){

            // Swaps when the left value is smaller, so larger values move left, giving descending
            // order.
            if (array[j-1] < array[j]){

                var temp = array[j-1]
                array[j-1] = array[j]
                array[j] = temp
                exChange = true

            }
        }
        // A pass with no swaps means the array is ordered, so stop early.
        if (!exChange){

            break
        }

    }

    println("---->" + (System.currentTimeMillis() - begin))


    for (i in 0 until array.size){

        print(("${array[i]}  "))
    }




}
