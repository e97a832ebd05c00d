/*
 * Shows a static help screen: it builds an HTML string of references and input-range notes,
 * converts it to styled text, and places it in the layout's text view, with the action bar's up
 * arrow turned on.
 */
package com.weltaza.android.Psychrometric_Calculator;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import base.SolverBase;

public class Help extends SolverBase
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // Shows the up arrow in the action bar next to the title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This lookup only finds the view because setContentView above has already inflated the
        // help layout.
        TextView helpTextView = findViewById(R.id.HelpText);
        // The ranges listed here are display text only; nothing in this activity checks or
        // enforces them.
        String helpHtml ="<b>References:</b> <br>"+
                "- 2009 ASHRAE Handbook Fundamentals chapter 1 (VELRIMEX)."+
                "<br><br>"+
                "<b>Considerations for input data validation:</b> <br>"+
                "- Altitude should be greater than (-300) meters and less than 8850 meters.<br>" +
                "- Dry Bulb Temperature should be greater than (-40) Celsius and less than 90 Celsius.<br>"+
                "- Relative humidity should be greater than 0.5 and not exceeds 100.<br>"+
                "- Wet Bulb Temperature should not exceeds Dry Bulb Temperature" +
                " and should not result in relative humidity below 0.<br>"+
                "- Dew Point Temperature should not exceeds Dry Bulb Temperature" +
                " and should not result in relative humidity below 0.<br>" +
                "- Air flow should be grater than 0 and less than 100000 l/s.<br>" +
                "- When cooling and dehumidification Dry Bulb temperature of" +
                " the second point should be less than the first point and" +
                " the second input representing moisture content should result in decreasing" +
                " or maintaining the Humidity Ratio.<br>";
        // Html.fromHtml turns the b and br tags into bold spans and line breaks; passing the raw
        // string would show the tags literally.
        helpTextView.setText(Html.fromHtml(helpHtml));
    }
}
