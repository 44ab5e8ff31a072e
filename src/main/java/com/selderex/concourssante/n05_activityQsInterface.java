/*
 * Runs the quiz screen. It parses the static n03_activityMode.allQuestionsResponse into a
 * JSONArray and shows one question at a time with up to five toggle answers; navigation, scoring
 * and sharing are left to QuizButtonListener handlers attached to its buttons. In single mode it
 * starts at the question index passed in the intent. In salon mode it queues a request for the
 * member id, then bindViews keeps only the questions of the chosen series and starts at the first
 * one left, and loadSalonResults queues a fetch of the members' progress for QuizResponseCallback.
 * The public fields are the state shared with those handlers, and bindViews must run before
 * showQuestion because showQuestion writes to the views it binds.
 */
package com.selderex.concourssante;

import network.NetworkState;

import compat.CompatDelegate;

import dialogs.DialogBuilder;

import messages.MessageBar;

import app.quiz.DialogClickHandler;
import app.quiz.QuizButtonListener;
import app.quiz.QuizDialogClickListener;
import app.quiz.QuizErrorCallback;
import app.quiz.QuizRequestCallback;
import app.quiz.QuizResponseCallback;
import app.quiz.SalonStateRequest;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.toolbox.Volley;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one question at a time from n03_activityMode.allQuestionsResponse, either alone or in salon mode,
 * where only the chosen series are kept and other members' progress is fetched.
 */
public class n05_activityQsInterface extends Activity {
    // data
    public JSONArray questions = null ;
    /**
     * Set by showQuestion to the JSON object of the question on screen.
     */
    public JSONObject currentQuestion;
    /**
     * One-based number of the question on screen; showQuestion uses it minus one as the row in
     * chooseCounts and checkedAnswers.
     */
    public int questionNumber = 1;
    public int[][] chooseCounts,checkedAnswers;
    public String reportChoices = "",salonisteId , salonCode;
    public boolean noAnswerChecked = true;

    //salon
    public String salonSerie = "",pseudo = "";
    /**
     * salonEndReached stops showQuestion from rewriting the stored question ids and makes
     * bindViews skip the series filtering.
     */
    public boolean salonEndReached = false,salonMode = false, timerStarted = false, reviewStarted = false,
            finishedSeries = false, answersSaved = false;
    public JSONArray salonResults = null;
    /**
     * The series numbers from salonSerie, sorted in ascending numeric order by
     * filterQuestionsBySeries.
     */
    public String[] sortedSeriesIds;
    public String seriesMask = "";

    // ui
    public ImageButton infoButton, nextButton, previousButton, statsButton
            ,replayButton,shareButton,skipButton,reportButton;
    public TextView questionText,questionNumberText,sourceText
            ,label1,label2,label3,label4,label5;
    public ToggleButton answerToggle1, answerToggle2, answerToggle3,answerToggle4,answerToggle5;
    public Chronometer timer;
    /**
     * Position in questions of the question on screen; in single mode it comes from the intent and
     * defaults to -1 when the extra is absent.
     */
    public int questionIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(CompatDelegate.defaultNightMode == 2){
            setTheme(R.style.AppTheme_ScreenDark);
        }
        else {
            setTheme(R.style.AppTheme_Screen);
        }

        // finish() only asks for the activity to close, so the toast and return still run and the
        // rest of onCreate is skipped.
        try{
            if(n03_activityMode.allQuestionsResponse == null)
            {
                finish();
                showToast("Un erreur est survenu lors de l'affichage des questions ! " +
                        "\nVeuillez Sélectionner une série, ou redémarrer l'application.");
                return;
            }
            // Each opening parses the string into a new array, so the removals made by
            // filterQuestionsBySeries never touch the static response text.
            questions = new JSONArray(n03_activityMode.allQuestionsResponse);
        }catch(JSONException e){
            e.printStackTrace();
            finish();
            showToast("Un erreur est survenu lors de l'affichage des questions ! " +
                    "\nVeuillez Sélectionner une série, ou redémarrer l'application.");
            return;
        }
        //====================rewardedAd=====================
        if(n03_activityMode.loadedAd != null) {
            n03_activityMode.loadedAd.show(this);
            n03_activityMode.loadInterstitialAd(this);
        }
        else n03_activityMode.loadInterstitialAd(this);
        //====================rewardedAd=====================
        setContentView(R.layout.activity_q_ss_interface);

        // FLAG_SECURE stops screenshots and screen recording of the questions and blanks the
        // window in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        getIntent().getStringExtra("extra_ID_subDomain");
        // These arrays have one row per question and are sized before salon filtering, so they
        // hold at least as many rows as questions remain. Column 0 holds the question id; columns
        // 1 to 5 hold the state of answers 1 to 5 (1 means checked), or their new choose counts.
        chooseCounts = new int[questions.length()][6];
        checkedAnswers = new int[questions.length()][6];
        // Without the extra, the screen runs in single mode.
        salonMode = getIntent().getBooleanExtra("extra_isSalon",false);
        if(salonMode){
            salonSerie = getIntent().getStringExtra("extra_serieSalon");
            pseudo = getIntent().getStringExtra("extra_pseudo");
            salonCode = getIntent().getStringExtra("extra_salonCode");

            salonEndReached = false;
            //==========================================================================================
            SalonStateRequest salonisteIdRequest = new SalonStateRequest(this,n01_MainActivity.urlSelectIDsaloniste,
                    new QuizRequestCallback(this,0), new QuizRequestCallback(this,1), 1);
            Volley.newRequestQueue(this).add(salonisteIdRequest);
            // In salon mode bindViews also filters the questions and shows the first one, so
            // showQuestion is not called here.
            bindViews();
            loadSalonResults();
        //==========================================================================================
        }else {
            questionIndex = getIntent().getIntExtra("extra_serieBegining", -1);
            bindViews();
            showQuestion(questionIndex, questionNumber);
        }
        // These five buttons are wired in both modes; the replay, share and skip buttons are wired
        // only for salons, inside bindViews.
        infoButton.setOnClickListener(new QuizButtonListener(this,0));
        nextButton.setOnClickListener(new QuizButtonListener(this,2));
        previousButton.setOnClickListener(new QuizButtonListener(this,5));
        statsButton.setOnClickListener(new QuizButtonListener(this,6));
        reportButton.setOnClickListener(new QuizButtonListener(this,7));
    }

    /**
     * Builds a comma-separated list of the members whose row has finished set to "no", leaving out
     * the user's own pseudo, then reports it in a toast.
     */
    public final void announceUnfinishedPlayers(){

        // loadSalonResults only queues a request. The loop reads salonResults as it stands now, and
        // a null there ends in the caught NullPointerException.
        loadSalonResults();

        try{
            String unfinishedCandidats = "";

            for(int i = 0; salonResults.length() > i ; i++){
                JSONObject sr = salonResults.getJSONObject(i);

                // Adding ", " in front means every stored name is framed by ", " on both sides;
                // with "Ali, " stored, ", Ali, " matches Ali again but not Alia, so each name is
                // listed once.
                if(sr.getString("finished").equalsIgnoreCase("no") &&
                        !sr.getString("pseudo").equalsIgnoreCase(pseudo)&&
                        !(", " + unfinishedCandidats).contains(", " + sr.getString("pseudo") + ", "))
                    unfinishedCandidats += sr.getString("pseudo") + ", ";
            }

            // An empty list means every row was either finished or the user's own, so the toast
            // says all members are done.
            if(!unfinishedCandidats.equals("")){
                showToast( "A ce moment, le(s) saloniste(s) "+
                                "[ "+ unfinishedCandidats+ " ] n'a/n'ont pas encore terminé la série");
            }
            else
            {
                showToast("Tous les salonistes ont terminé leur séance de préparation");
            }
        }catch(JSONException e){e.printStackTrace();}catch(NullPointerException e){e.printStackTrace();}
    }

    /**
     * Queues a type-0 request to urlSelectSalonTbl. A reply goes to QuizResponseCallback with code
     * 1 and a failure goes to QuizErrorCallback with code 0. A new request queue is created on
     * each call.
     */
    public final void loadSalonResults(){
        //==========================================================================================
        SalonStateRequest resultRequest = new SalonStateRequest(this,n01_MainActivity.urlSelectSalonTbl,
                new QuizResponseCallback(this,1), new QuizErrorCallback(this,0), 0);
        Volley.newRequestQueue(this).add(resultRequest);
        //==========================================================================================
    }

    public final void bindViews(){
        timer = findViewById(R.id.id_timer);
        infoButton = findViewById(R.id.submit_button_idd);
        questionNumberText = findViewById(R.id.num_qs_textiview);
        questionText = findViewById(R.id.qs_textview);
        sourceText = findViewById(R.id.source_textview);
        label1 = findViewById(R.id.label_ans1);
        label2 = findViewById(R.id.label_ans2);
        label3 = findViewById(R.id.label_ans3);
        label4 = findViewById(R.id.label_ans4);
        label5 = findViewById(R.id.label_ans5);
    
        answerToggle1 = findViewById(R.id.anstoggle_1);
        answerToggle2 = findViewById(R.id.anstoggle_2);
        answerToggle3 = findViewById(R.id.anstoggle_3);
        answerToggle4 = findViewById(R.id.anstoggle_4);
        answerToggle5 = findViewById(R.id.anstoggle_5);

        previousButton = findViewById(R.id.id_prev_button);
        statsButton = findViewById(R.id.id_finish_button);
        nextButton = findViewById(R.id.id_next_button);
        replayButton = findViewById(R.id.id_replay_button);
        shareButton = findViewById(R.id.id_share_button);
        skipButton = findViewById(R.id.id_h1_button);
        reportButton = findViewById(R.id.id_h2_button);

        // Lets a question longer than the view scroll inside the TextView.
        questionText.setMovementMethod(new ScrollingMovementMethod());
        timerStarted = false;
        //═════════════════salon Mode preparation═════════════════
        if(salonMode)
        {
            // seriesMask is appended to and never reset, so filtering runs only before the end of
            // the salon's series.
            if(! salonEndReached )
                try{
                    filterQuestionsBySeries(salonSerie);
            }catch(JSONException e){e.printStackTrace();}

            // After filtering, the first remaining question is at index 0 and is shown as number
            // 1.
            questionIndex = 0;
            questionNumber = 1;
            showQuestion(questionIndex,questionNumber);

            replayButton.setOnClickListener(new QuizButtonListener(this,1));
            shareButton.setOnClickListener(new QuizButtonListener(this,3));
            skipButton.setOnClickListener(new QuizButtonListener(this,4));
        }
    }

    /**
     * Takes a '*'-separated list of series numbers and keeps only those series' questions,
     * assuming each series fills 20 consecutive entries of questions, with series k at indexes 20k
     * to 20k+19.
     */
    public final void filterQuestionsBySeries(String seriess ) throws JSONException{
        sortedSeriesIds = seriess.split("\\*");
        // Sorted numerically, not as text, so "10" comes after "9".
        Arrays.sort(sortedSeriesIds, (a, b) -> Integer.parseInt(a) - Integer.parseInt(b));
    
        // one char per series: 'x' when selected, 'j' when not
        int it = Integer.parseInt(sortedSeriesIds[0]) ;
        // Mask position n stands for series n, starting at 0. For "3*1", sorted to [1,3], n runs
        // from 0 to 3 and gives "jxjx". The loop breaks after the last selected series, and the
        // while test ends it when a number is repeated.
        int pos = 0, n = 0;
        do{
            if(it == n){
                n++;seriesMask +="x";
                if((++pos) ==sortedSeriesIds.length) break;
                it = Integer.parseInt(sortedSeriesIds[pos]);
            }else{
                n++;seriesMask +="j";
            }
        }while(n <= Integer.parseInt(sortedSeriesIds[sortedSeriesIds.length-1]));
        
        //mark the questions of unselected series (20 per series), those after the last selected too
        for(int i = 0 , j = 0 ; i< questions.length(); ++j, i+=20)
            if(j >= seriesMask.length() || seriesMask.charAt(j) == 'j')
                for(int k = i ;k < i + 20 && k < questions.length();++k)
                   questions.put(k,"deleted");
        //delete the marked questions
        for(int i = 0; i< questions.length() ; ++i)
           if(questions.get(i).toString().equalsIgnoreCase("deleted"))
               questions.remove(i--);
    
    }

    /*
     * asks whether to show the other salon members' answers now
     */
    public final void showFinishedDialog()
    {
        // Asks whether to see the other salon members' answers now. Oui goes to
        // QuizDialogClickListener with code 0 and Non to DialogClickHandler with code 2; all
        // settings are made on the builder before create().
        DialogBuilder builder = new DialogBuilder(this);
        // the builder's parameters: message, title, negative button, cancelable
        ui.DialogParams params = builder.params;
        params.message = "Félicitation ! vous avez fini les séries choisie. " +
                "\n " +
                "\n - Voulez-vous voir les réponses des autres salonistes maintenant ?";
        params.title = "Salon de préparation";

        builder.setPositiveButton("Oui", new QuizDialogClickListener(this,0));

        DialogClickHandler negativeListener = new DialogClickHandler(2);
        params.negativeButtonText = "Non";
        params.negativeButtonListener = negativeListener;
        params.cancelable = false;

        builder.create().show();

    }

    //═══════════════════QsInterface═════════════════════════
    public final void showQuestion(int index,int n){
        
		// When offline it returns before touching any view, so the last question shown stays on
		// screen.
		if (!NetworkState.isConnected(this))
        {
            MessageBar.make(
                            findViewById(android.R.id.content),
                            "Vous êtes actuellement hors ligne, veuillez vérifier votre connexion Internet",
                            0)
                            .show();
            return;
        }

        try{
            // The labels are reset on every call.
            label1.setText("1)");label2.setText("2)");label3.setText("3)");
            label4.setText("4)");label5.setText("5)");
            
            // index must point into questions as it stands after any filtering.
            currentQuestion = questions.getJSONObject(index);
            questionNumberText.setText("#"+n);

            questionText.setText( currentQuestion.getString("question"));
            answerToggle1.setText( currentQuestion.getString("answer1"));
            // A ToggleButton swaps in textOn or textOff when its state changes, so all three are
            // set to keep the answer text shown whether it is checked or not.
            answerToggle1.setTextOff(currentQuestion.getString("answer1"));
            answerToggle1.setTextOn (currentQuestion.getString("answer1"));

            answerToggle2.setText( currentQuestion.getString("answer2"));
            answerToggle2.setTextOff(currentQuestion.getString("answer2"));
            answerToggle2.setTextOn (currentQuestion.getString("answer2"));

            answerToggle3.setText( currentQuestion.getString("answer3"));
            answerToggle3.setTextOff(currentQuestion.getString("answer3"));
            answerToggle3.setTextOn (currentQuestion.getString("answer3"));

            answerToggle4.setText(currentQuestion.getString("answer4"));
            answerToggle4.setTextOff(currentQuestion.getString("answer4"));
            answerToggle4.setTextOn (currentQuestion.getString("answer4"));

            answerToggle5.setText(currentQuestion.getString("answer5"));
            answerToggle5.setTextOff(currentQuestion.getString("answer5"));
            answerToggle5.setTextOn (currentQuestion.getString("answer5"));

            sourceText.setText(currentQuestion.getString("source"));

            // getString returns "null" for a JSON null, so an answer that is blank or null hides
            // its toggle and label; a question with three answers shows only rows 1 to 3.
            if(!answerToggle1.getText().toString().trim().isEmpty() && !answerToggle1.getText().toString().equalsIgnoreCase("null"))
            {   answerToggle1.setVisibility(View.VISIBLE); label1.setVisibility(View.VISIBLE);}else{answerToggle1.setVisibility(View.GONE); label1.setVisibility(View.GONE);}

            if(!answerToggle2.getText().toString().trim().isEmpty() && !answerToggle2.getText().toString().equalsIgnoreCase("null"))
            {   answerToggle2.setVisibility(View.VISIBLE); label2.setVisibility(View.VISIBLE);}else{answerToggle2.setVisibility(View.GONE); label2.setVisibility(View.GONE);}

            if(!answerToggle3.getText().toString().trim().isEmpty() && !answerToggle3.getText().toString().equalsIgnoreCase("null"))
            {  answerToggle3.setVisibility(View.VISIBLE); label3.setVisibility(View.VISIBLE);}else{answerToggle3.setVisibility(View.GONE); label3.setVisibility(View.GONE);}

            if(!answerToggle4.getText().toString().trim().isEmpty() && !answerToggle4.getText().toString().equalsIgnoreCase("null"))
            {  answerToggle4.setVisibility(View.VISIBLE); label4.setVisibility(View.VISIBLE);}else{answerToggle4.setVisibility(View.GONE); label4.setVisibility(View.GONE);}

            if(!answerToggle5.getText().toString().trim().isEmpty() && !answerToggle5.getText().toString().equalsIgnoreCase("null"))
            {  answerToggle5.setVisibility(View.VISIBLE); label5.setVisibility(View.VISIBLE);}else{answerToggle5.setVisibility(View.GONE); label5.setVisibility(View.GONE);}

            //remember the question id unless the salon's series has ended,
            //then restore the checked answers
                if(!salonEndReached) {
                    // Row n-1 is the row for question number n, so for #3 the id of the shown
                    // question goes into row 2.
                    chooseCounts[n - 1][0] = currentQuestion.getInt("id_qs");
                    checkedAnswers[n - 1][0] = currentQuestion.getInt("id_qs");
                }
            // Checked states are read back from the same row, so returning to a question restores
            // the answers ticked on it; n must lie between 1 and the number of rows.
            answerToggle1.setChecked(checkedAnswers[n - 1][1] == 1);
            answerToggle2.setChecked(checkedAnswers[n - 1][2] == 1);
            answerToggle3.setChecked(checkedAnswers[n - 1][3] == 1);
            answerToggle4.setChecked(checkedAnswers[n - 1][4] == 1);
            answerToggle5.setChecked(checkedAnswers[n - 1][5] == 1);
        }catch(NullPointerException   ee ){
            ee.printStackTrace();
            showToast("Erreur ! \nSvp vous devez redémarrer l'application");
        }
        catch(JSONException e ){
            e.printStackTrace();
        }

    }
    //══════════ Util ═════════//
    public final void showToast(String t){
        Toast.makeText(this,t,Toast.LENGTH_SHORT).show();
    }

}
