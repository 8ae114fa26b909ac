/*
 * Looks up words in spreadsheet files bundled in the app's assets, reading them with the jxl
 * library. The query is lowercased and its first character selects one of 26 workbooks. The first
 * sheet is then scanned for rows whose column 1 starts with the query, and each match becomes a
 * WordDetail. When no row matched, including when opening or reading fails before any match, the
 * result holds a single placeholder entry instead of being empty.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class ExcelParser {

    public List<WordDetail> getAllWords(Context context, String word){
        List<WordDetail> wordList=new ArrayList<>();
        // Counts matched rows; at the end it decides whether the placeholder is added.
        int q=0;

        try{
            // Lowercasing first makes both the workbook choice and the prefix test below
            // case-insensitive.
            word=word.toLowerCase();
            InputStream inputStream;
            AssetManager assetManager=context.getAssets();
            // one workbook per initial letter
            if(word.indexOf('a')==0)
                inputStream=assetManager.open("excelFiles/Book1.xls");
            else if(word.indexOf('b')==0)
                inputStream=assetManager.open("excelFiles/Book2.xls");
            else if(word.indexOf('c')==0)
                inputStream=assetManager.open("excelFiles/Book3.xls");
            else if(word.indexOf('d')==0)
                inputStream=assetManager.open("excelFiles/Book4.xls");
            else if(word.indexOf('e')==0)
                inputStream=assetManager.open("excelFiles/Book5.xls");
            else if(word.indexOf('f')==0)
                inputStream=assetManager.open("excelFiles/Book6.xls");
            else if(word.indexOf('g')==0)
                inputStream=assetManager.open("excelFiles/Book7.xls");
            else if(word.indexOf('h')==0)
                inputStream=assetManager.open("excelFiles/Book8.xls");
            else if(word.indexOf('i')==0)
                inputStream=assetManager.open("excelFiles/Book9.xls");
            else if(word.indexOf('j')==0)
                inputStream=assetManager.open("excelFiles/Book10.xls");
            else if(word.indexOf('k')==0)
                inputStream=assetManager.open("excelFiles/Book11.xls");
            else if(word.indexOf('l')==0)
                inputStream=assetManager.open("excelFiles/Book12.xls");
            else if(word.indexOf('m')==0)
                inputStream=assetManager.open("excelFiles/Book13.xls");
            else if(word.indexOf('n')==0)
                inputStream=assetManager.open("excelFiles/Book14.xls");
            else if(word.indexOf('o')==0)
                inputStream=assetManager.open("excelFiles/Book15.xls");
            else if(word.indexOf('p')==0)
                inputStream=assetManager.open("excelFiles/Book16.xls");
            else if(word.indexOf('q')==0)
                inputStream=assetManager.open("excelFiles/Book17.xls");
            else if(word.indexOf('r')==0)
                inputStream=assetManager.open("excelFiles/Book18.xls");
            else if(word.indexOf('s')==0)
                inputStream=assetManager.open("excelFiles/Book19.xls");
            else if(word.indexOf('t')==0)
                inputStream=assetManager.open("excelFiles/Book20.xls");
            else if(word.indexOf('u')==0)
                inputStream=assetManager.open("excelFiles/Book21.xls");
            else if(word.indexOf('v')==0)
                inputStream=assetManager.open("excelFiles/Book22.xls");
            else if(word.indexOf('w')==0)
                inputStream=assetManager.open("excelFiles/Book23.xls");
            else if(word.indexOf('x')==0)
                inputStream=assetManager.open("excelFiles/Book24.xls");
            else if(word.indexOf('y')==0)
                inputStream=assetManager.open("excelFiles/Book25.xls");
            else
                inputStream=assetManager.open("excelFiles/Book26.xls");

            // Any first character other than a to y, including z, a digit or an empty query, falls
            // through to Book26.xls. Only the first sheet of the chosen workbook is read.
            Workbook workbook=Workbook.getWorkbook(inputStream);
            Sheet sheet=workbook.getSheet(0);

            int rows=sheet.getRows();
            // Starts at row 1, so row 0 is never matched.
            for(int i=1;i<rows;i++){
                // An exception on any row stops the whole scan, but matches found before it stay
                // in the list.
                try {
                    Cell cell1=sheet.getCell(1, i);
                    String str=cell1.getContents();
                    // A prefix test: with the query "app", the cell "Apple" lowercases to "apple"
                    // and matches at index 0, while "pineapple" does not. An empty query matches
                    // every row.
                    if(str.toLowerCase().indexOf(word)==0){
                        Cell cell2=sheet.getCell(2,i);
                        Cell cell3=sheet.getCell(3,i);
                        Cell cell4=sheet.getCell(4,i);
                        Cell cell5=sheet.getCell(5,i);
                        Cell cell6=sheet.getCell(6,i);
                        Cell cell7=sheet.getCell(7,i);
                        // The row index becomes the id. Column 7 goes into the argument slot that
                        // DatabaseHandler.getAllWords fills from the pro column, and columns 2 to
                        // 5 fill the four meaning slots in order.
                        WordDetail wordDetail=new WordDetail(i,cell1.getContents(),cell7.getContents(),cell2.getContents(),cell3.getContents(),cell4.getContents(),cell5.getContents());
                        wordList.add(wordDetail);
                        q++;

                    }
                }
                catch(Exception e){
                    break;
                }

            }
            workbook.close();
            inputStream.close();
        }catch (Exception e){}
        // A failure to open or read the workbook is swallowed by the empty catch above. With no
        // matches the caller gets one entry with id 0 and the text "No such word exists" rather
        // than an empty list or an exception.
        if(q==0){
            WordDetail wordDetail=new WordDetail(0,"No such word exists","","","","","");
            wordList.add(wordDetail);
        }

        return wordList;
    }
}
