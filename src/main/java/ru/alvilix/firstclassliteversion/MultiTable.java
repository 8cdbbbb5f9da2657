package ru.alvilix.firstclassliteversion;

/**
 * Drills the multiplication table, the mirror of MultiTableBack (division): the same 2..9 grid
 * and screen, but the asked cell r*c is shown as "c * r = ?" and its answer is the product.
 */
public class MultiTable extends MultiTableBack
{
    @Override
    String equation(String answer) {
        return String.format("%s", selCol) + " * " + String.format("%s", selRow) + " = " + answer;
    }

    @Override
    int answerError() {
        return products[selRow][selCol] - enteredValue;
    }

    @Override
    String recordTable() {
        return "TMU";
    }

    @Override
    int helpCode() {
        return 14;
    }
}
