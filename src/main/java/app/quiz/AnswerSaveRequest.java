/*
 * Builds a Volley POST request whose form body carries one SQL statement, filled from one row of
 * the quiz activity's arrays at the moment Volley asks for the params. Mode 0 writes a question's
 * five choose counts back to its row, keyed by the id held in slot 0. Any other mode inserts the
 * row's checked answers, sending salon code and saloniste id as separate parameters. Because
 * getParams reads the arrays only when the body is built, any change made to them after
 * construction and before sending is what gets sent.
 */
package app.quiz;

import com.selderex.concourssante.n05_activityQsInterface;

import java.util.HashMap;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public final class AnswerSaveRequest extends StringRequest
{
    /**
     * Only 0 is tested; every other value takes the insert branch.
     */
    public final int mode;

    public final n05_activityQsInterface quizActivity;
    /**
     * Row read by getParams from chooseCounts in mode 0 or from checkedAnswers otherwise; it must
     * be a valid row of that array or building the params throws ArrayIndexOutOfBoundsException.
     */
    public final int rowIndex;

    /**
     * @param saveMode 0 = update the choose counts in cs_tbl_qs, otherwise insert into cs_tbl_salonAnswers
     * */
    public AnswerSaveRequest(n05_activityQsInterface quizActivity, String url, Response.Listener<String> okListener, Response.ErrorListener errorListener, int rowIndex, int saveMode)
    {
        super(Request.Method.POST, url, okListener, errorListener);
        mode = saveMode;

        this.quizActivity = quizActivity;
        this.rowIndex = rowIndex;
    }

    @Override
    public final HashMap getParams()
    {
        final HashMap params = new HashMap();

        // Both branches read indices 0 to 5 of the row: slot 0 is the question id and slots 1 to 5
        // are the five choices, so a row shorter than six entries throws.
        switch (mode)
        {
            case 0:
                // Update the choose counts of the question in "cs_tbl_qs".
                params.put("sql",
                "UPDATE `cs_tbl_qs` \nSET `choose1`= "
                + quizActivity.chooseCounts[rowIndex][1]
                + ",\n `choose2`= "
                + quizActivity.chooseCounts[rowIndex][2]
                + ",\n `choose3`= "
                + quizActivity.chooseCounts[rowIndex][3]
                + ",\n `choose4`= "
                + quizActivity.chooseCounts[rowIndex][4]
                + ",\n `choose5`= "
                + quizActivity.chooseCounts[rowIndex][5]
                + "\n WHERE id_qs = "
                + quizActivity.chooseCounts[rowIndex][0]);
            break;

            default:
                // Insert the selected answers into "cs_tbl_salonAnswers".
                params.put("sql",
                "INSERT INTO `cs_tbl_salonAnswers`(`salonCode`, `id_saloniste`, `id_qs`, `choose1`, `choose2`, `choose3`, `choose4`, `choose5`) "
                + "VALUES "
                + "(?, ?, "
                + quizActivity.checkedAnswers[rowIndex][0]
                + ", "
                + quizActivity.checkedAnswers[rowIndex][1]
                + ", "
                + quizActivity.checkedAnswers[rowIndex][2]
                + ", "
                + quizActivity.checkedAnswers[rowIndex][3]
                + ", "
                + quizActivity.checkedAnswers[rowIndex][4]
                + ", "
                + quizActivity.checkedAnswers[rowIndex][5] + ")");
                // p1 and p2 are sent as strings through String.valueOf and line up in order with
                // the two ? markers in the statement: salon code first, saloniste id second.
                params.put("p1", String.valueOf(quizActivity.salonCode));
                params.put("p2", String.valueOf(quizActivity.salonisteId));
            break;
        }

        return params;
    }
}
